package com.veldavik.passwordgenerator.ui.nointernetconnectionerror;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.veldavik.passwordgenerator.R;

/**
 * Tells the user that there is no internet connection. Back returns to the screen before it,
 * which checks the connection again when it starts.
 */
public class NoInternetConnectionErrorFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_no_internet_connection_error, container, false);
    }
}
