/*
 * Shows a splash layout with the host's action bar hidden, starts Mobile Ads SDK initialisation,
 * then picks the next screen each time the fragment starts. onViewCreated stores the NavController
 * before onStart runs action(), which asks MainActivity whether a connection is active. When
 * connected, navigation to the generator screen waits 500 ms on a shared Handler, and onStop
 * clears that Handler so nothing fires while stopped; otherwise the error screen opens at once.
 */
package com.veldavik.passwordgenerator.ui.splashscreen;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.veldavik.passwordgenerator.MainActivity;
import com.veldavik.passwordgenerator.R;

public class SplashscreenFragment extends Fragment {

    private View view;
    private NavController navController;
    /**
     * Built without a Looper argument, so it posts to the thread that creates the fragment,
     * normally the main thread.
     */
    private final Handler handler = new Handler();

    /**
     * The cast requires the host activity to be an AppCompatActivity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((AppCompatActivity)getActivity()).getSupportActionBar().hide();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_splashscreen, container, false);

        // Initialise the Mobile Ads SDK
        MobileAds.initialize(getContext(), new OnInitializationCompleteListener() {
            // Empty callback, so navigation never waits for the SDK to finish initialising.
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Initialise navController
        navController = Navigation.findNavController(view);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Check internet connection
        action();
    }

    @Override
    public void onStop() {
        // Cancels the pending navigation; onStart posts it again on return.
        super.onStop();
        // A null token matches every callback and message queued on this Handler.
        handler.removeCallbacksAndMessages(null);
    }

    private void action() {
        // Check internet connection is active
        if (((MainActivity)getActivity()).checkActiveInternetConnection()) {
            // If so, navigate to main screen after short time (500ms)
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    navController.navigate(R.id.action_splashscreenFragment_to_generatorFragment);
                }
            }, 500);
        } else {
            // If not, navigate to no internet connection screen
            navController.navigate(R.id.action_splashscreenFragment_to_noInternetConnectionErrorFragment);
        }
    }
}
