/*
 * Lets the user pick a password length and which character groups to include, then builds a
 * password and shows it on the result screen. onCreateView wires up the widgets. The seek bar
 * writes passwordLength, and the letters checkbox turns the case controls on or off. The generate
 * button reads the checkboxes, picks a PasswordBuilder group code, gets the case option from
 * chooseCase and navigates with the password in a bundle. onViewCreated stores navController
 * before onStart runs action, which leaves for the no-connection screen when MainActivity reports
 * no active internet connection. A banner ad is loaded when the view is created and again on each
 * generation.
 */
package com.veldavik.passwordgenerator.ui.generator;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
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

import security.password.generator.PasswordBuilder;

public class GeneratorFragment extends Fragment{

    /**
     * Set in onViewCreated; action relies on it being non-null, which holds because onStart always
     * follows onViewCreated.
     */
    private NavController navController;
    private AdView mAdView;
    /**
     * Kept as a field, unlike the other widgets, so chooseCase can read the checked button outside
     * onCreateView.
     */
    private RadioGroup radioGroup;


    /**
     * Starts at 5, the same as min and the initial label text, so a click before the bar is
     * touched builds a 5-character password.
     */
    private int passwordLength = 5;

    /**
     * Seek bar scale: progress p maps to length min + p * step, so progress 0..(max - min) / step
     * covers lengths min..max.
     */
    int step = 1;
    int max = 30;
    int min = 5;
    private int value;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((AppCompatActivity) getActivity()).getSupportActionBar().show();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_generator, container, false);

        // google ad mob
        MobileAds.initialize(getContext(), new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        mAdView = view.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        // views components connection
        final TextView textViewLenght = view.findViewById(R.id.fragment_generator_textView_lenght);
        final SeekBar bar = view.findViewById(R.id.fragment_generator_seekBar_lenght);
        final CheckBox checkBoxLetters = view.findViewById(R.id.checkBox_letters);
        final CheckBox checkBoxNumbers = view.findViewById(R.id.checkBox_numbers);
        final CheckBox checkBoxSymbols = view.findViewById(R.id.checkBox_symbols);
        final TextView textViewLaberHeaderCase = view.findViewById(R.id.textView_label_header_font_type);
        radioGroup= view.findViewById(R.id.fragment_generator_radioGroup);
        final RadioButton radioButtonUppercase = view.findViewById(R.id.radioButton_uppercase);
        final RadioButton radioButtonLowercase = view.findViewById(R.id.radioButton_lowercase);
        final RadioButton radioButtonBoth = view.findViewById(R.id.radioButton_both);
        final TextView textViewLabelCase = view.findViewById(R.id.fragment_generator_textView_label_case);
        final Button buttonGenerate = view.findViewById(R.id.fragment_generator_button_generate);

        // seek bar lenght of password
        textViewLenght.setText("5");
        // With max 30, min 5 and step 1 this sets the bar's maximum to 25, so progress runs from 0
        // to 25.
        bar.setMax((max - min) / step);
        bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            int progressChangedValue;
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean b) {
                // Example: progress 10 gives 5 + 10 * 1 = 15 characters; the label follows every
                // change, including while dragging.
                passwordLength = min + progress * step;
                textViewLenght.setText("" + passwordLength);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // nothing to use
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                value = progressChangedValue;
            }
        });

        // checkbox checker if check - on / off radio group
        checkBoxLetters.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Only the letters box drives the case header, radio buttons and label; the
                // numbers and symbols boxes have no listener and never change these controls. A
                // disabled radio group keeps its checked button, and chooseCase still reads it.
                if(isChecked){
                    textViewLaberHeaderCase.setEnabled(true);
                    radioButtonBoth.setEnabled(true);
                    radioButtonLowercase.setEnabled(true);
                    radioButtonUppercase.setEnabled(true);
                    textViewLabelCase.setEnabled(true);
                }else{
                    textViewLaberHeaderCase.setEnabled(false);
                    textViewLabelCase.setEnabled(false);
                    radioButtonBoth.setEnabled(false);
                    radioButtonLowercase.setEnabled(false);
                    radioButtonUppercase.setEnabled(false);

                }
            }
        });

        // dynamic built password
        buttonGenerate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View clickedView) {
                // check, are all selected checkbox false to avoid
                if(!checkBoxLetters.isChecked() && !checkBoxNumbers.isChecked() && !checkBoxSymbols.isChecked()){
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle(R.string.alert_dialog_title);
                    builder.setMessage(R.string.alert_dialog_message);
                            builder.setCancelable(true);
                            builder.setNegativeButton(
                            R.string.alert_dialog_button_close,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int id) {
                                            // Closing just dismisses the dialog; the user stays on
                                            // this screen with the current selections.
                                            dialog.cancel();
                                        }
                                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                }else{
                    // caseOption numbers the seven combinations of checked boxes: 1 letters, 2
                    // numbers, 3 symbols, 4 letters and numbers, 5 letters and symbols, 6 numbers
                    // and symbols, 7 all three. The all-unchecked case was handled above, so
                    // exactly one branch below matches.
                    int caseOption = 0;
                    String password = "";

                    /**  FIRST  **/
                    if(checkBoxLetters.isChecked() && !checkBoxNumbers.isChecked() && !checkBoxSymbols.isChecked()){
                        System.out.println("Only letters");
                        caseOption = 1;

                        /**  SECOND  **/
                    }else if(!checkBoxLetters.isChecked() && checkBoxNumbers.isChecked() && !checkBoxSymbols.isChecked()){
                        System.out.println("Only numbers");
                        caseOption = 2;

                        /**  THIRD  **/
                    }else if(!checkBoxLetters.isChecked() && !checkBoxNumbers.isChecked() && checkBoxSymbols.isChecked()){
                        System.out.println("Only symbols");
                        caseOption = 3;

                        /**  FORTH  **/
                    }else if(checkBoxLetters.isChecked() && checkBoxNumbers.isChecked() && !checkBoxSymbols.isChecked()){
                        System.out.println("Only letters and numbers");
                        caseOption = 4;

                        /**  FIFTH  **/
                    }else if(checkBoxLetters.isChecked() && !checkBoxNumbers.isChecked() && checkBoxSymbols.isChecked()){
                        System.out.println("Only letters and symbols");
                        caseOption = 5;

                        /**  SIXTH  **/
                    }else if(!checkBoxLetters.isChecked() && checkBoxNumbers.isChecked() && checkBoxSymbols.isChecked()){
                        System.out.println("Only numbers and symbols");
                        caseOption = 6;

                        /**  SEVENTH  **/
                    }else if(checkBoxLetters.isChecked() && checkBoxNumbers.isChecked() && checkBoxSymbols.isChecked()){
                        System.out.println("Letters, numbers and symbols");
                        caseOption = 7;
                    }

                    /** BUILD PASSWORD FOR CASE OPTION VALUE **/
                    switch (caseOption){
                        // The second argument is PasswordBuilder's own group code, not caseOption.
                        // For example, all three groups (7) pass TYPE_MIXED (4), and letters with
                        // symbols (5) pass TYPE_ALPHA_SYMBOLIC (5).
                        case 1:
                            // chooseCase is called for every combination, including numbers or
                            // symbols alone, and its result is passed whatever the group.
                            password = PasswordBuilder.build(passwordLength, PasswordBuilder.TYPE_ALPHA, chooseCase());
                            break;

                        case 2:
                            password = PasswordBuilder.build(passwordLength, PasswordBuilder.TYPE_NUMERIC, chooseCase());
                            break;

                        case 3:
                            password = PasswordBuilder.build(passwordLength, PasswordBuilder.TYPE_SYMBOLIC, chooseCase());
                            break;

                        case 4:
                            password = PasswordBuilder.build(passwordLength, PasswordBuilder.TYPE_ALPHA_NUMERIC, chooseCase());
                            break;

                        case 5:
                            password = PasswordBuilder.build(passwordLength, PasswordBuilder.TYPE_ALPHA_SYMBOLIC, chooseCase());
                            break;

                        case 6:
                            password = PasswordBuilder.build(passwordLength, PasswordBuilder.TYPE_NUMERIC_SYMBOLIC, chooseCase());
                            break;

                        case 7:
                            password = PasswordBuilder.build(passwordLength, PasswordBuilder.TYPE_MIXED, chooseCase());
                            break;

                        default:
                            password = PasswordBuilder.build(passwordLength, PasswordBuilder.TYPE_MIXED, chooseCase());
                            break;
                    }

                    // navigation to new fragment with generated password
                    Bundle resultBundle = new Bundle();
                    // The key "Password" must match the one ResultFragment reads with getString,
                    // or the result screen receives null instead of the password.
                    resultBundle.putString("Password", password);

                    AdRequest adRequest = new AdRequest.Builder().build();
                    // A fresh ad request is sent each time a password is generated, just before
                    // leaving this screen.
                    mAdView.loadAd(adRequest);

                    // Navigates by destination id; the bundle becomes the result fragment's
                    // arguments.
                    Navigation.findNavController(view).navigate(R.id.resultFragment, resultBundle);
                }
            }
        });

        // clickable links
        TextView privacyTextView = view.findViewById(R.id.textView8);
        // LinkMovementMethod makes links inside the text respond to taps; without it they are
        // drawn but do nothing.
        privacyTextView.setMovementMethod(LinkMovementMethod.getInstance());
        privacyTextView.setLinkTextColor(getResources().getColor(R.color.colorPrimary));

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // onViewCreated runs before onStart, so action can use this field.
        navController = Navigation.findNavController(view);
    }

    @Override
    public void onStart() {
        super.onStart();

        // call mechanism to check network connection
        action();
    }


    /**
     * Maps the checked radio button to the case argument for PasswordBuilder: uppercase gives 1,
     * lowercase 0, and the both button or no selection (id -1) gives CASE_TYPE_BOTH.
     */
    private int chooseCase(){
        int option = 0;
        switch(radioGroup.getCheckedRadioButtonId()){
            case R.id.radioButton_uppercase:
                option = 1;
                break;

            case R.id.radioButton_lowercase:
                option = 0;
                break;

            default:
                option = PasswordBuilder.CASE_TYPE_BOTH;
                break;
        }
        return option;
    }

    private void action(){
        // The cast requires the host to be MainActivity; when it reports no active connection this
        // screen is replaced by the no-connection screen.
        if(!((MainActivity) getActivity()).checkActiveInternetConnection()){
            // navigate to fragment when no connection
            navController.navigate(R.id.action_generatorFragment_to_noInternetConnectionErrorFragment);
        }
    }
}
