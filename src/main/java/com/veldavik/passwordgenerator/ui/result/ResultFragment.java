/*
 * Shows the password passed in the fragment arguments under the key "Password", with buttons to
 * copy it to the clipboard or go back. onCreateView loads a banner ad, reads the argument once and
 * captures it in the copy listener. onViewCreated stores navController so that action, run from
 * every onStart, can move to the no-connection screen when MainActivity reports no active internet
 * connection.
 */
package com.veldavik.passwordgenerator.ui.result;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.veldavik.passwordgenerator.MainActivity;
import com.veldavik.passwordgenerator.R;

public class ResultFragment extends Fragment {

    private NavController navController;
    private AdView mAdView;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_result, container, false);

        // google ad mob
        MobileAds.initialize(getContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        mAdView = view.findViewById(R.id.adView2);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);


        // getArguments returns null when the fragment is opened without a bundle; this screen
        // expects the bundle GeneratorFragment passes, holding the password.
        Bundle bundle = getArguments();
        final String password = bundle.getString("Password");
        TextView textViewPassword = view.findViewById(R.id.fragment_result_textView_password);
        textViewPassword.setText(password);

        view.findViewById(R.id.button_copy_password).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the password as plain text under the label "label"; the toast below
                // confirms it.
                ClipData clip = ClipData.newPlainText("label", password);
                clipboard.setPrimaryClip(clip);
                // toast successfully copied
                Toast.makeText(getContext(), R.string.toast_successfull_copy, Toast.LENGTH_LONG).show();
            }
        });

        view.findViewById(R.id.button_go_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the activity's back handling rather than navController, the same
                // path as the system back button.
                getActivity().onBackPressed();
            }
        });


        TextView privacyTextView = view.findViewById(R.id.textView7);
        // Makes links in the text respond to taps and colours them with the primary colour
        // resource.
        privacyTextView.setMovementMethod(LinkMovementMethod.getInstance());
        privacyTextView.setLinkTextColor(getResources().getColor(R.color.colorPrimary));

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        navController = Navigation.findNavController(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        // call mechanism to check network connection
        action();
    }

    private void action(){
        if(!((MainActivity) getActivity()).checkActiveInternetConnection()){
            // The cast requires the host to be MainActivity; the redirect uses this fragment's own
            // action id.
            navController.navigate(R.id.action_resultFragment_to_noInternetConnectionErrorFragment);
        }
    }
}
