/*
 * Runs a phone sign-in screen: the user picks a country prefix loaded from the server and enters a
 * number, then Firebase phone authentication sends an SMS code that is typed into six one-digit
 * fields. A verified credential signs in through FirebaseAuth, after which a LoginEvent carrying
 * the full number is posted on eventBus and the activity finishes. The first resend repeats the
 * SMS with the saved resend token; later resends switch to an e-mail path, where one server call
 * sends a code and another checks it. Fields such as phoneNumberString, prefijo, mVerificationId,
 * emailSended and contadorResend carry state between the click handler, the Firebase callbacks and
 * the countdown timers, so validatePhoneNumber must run before anything reads phoneNumberString.
 */
package com.melnevo.gtaxidriverjava.activities.login;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.com.thegoldb.common.events.LoginEvent;
import com.com.thegoldb.common.models.Pais;
import com.com.thegoldb.common.utils.ServerResponse;
import com.com.thegoldb.common.utils.Validators;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.FirebaseException;
import com.google.firebase.FirebaseTooManyRequestsException;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.PhoneAuthCredential;
import com.google.firebase.auth.PhoneAuthProvider;
import com.melnevo.gtaxidriverjava.R;
import com.melnevo.gtaxidriverjava.databinding.ActivityPhoneAuthBinding;
import com.melnevo.gtaxidriverjava.ui.DriverBaseActivity;

import cz.msebera.android.httpclient.HttpResponse;
import cz.msebera.android.httpclient.client.ClientProtocolException;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.client.entity.UrlEncodedFormEntity;
import cz.msebera.android.httpclient.client.methods.HttpPost;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;
import cz.msebera.android.httpclient.message.BasicNameValuePair;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Demonstrate Firebase Authentication using a phone number.
 */

public class PhoneAuthActivity extends DriverBaseActivity implements
        View.OnClickListener {

    private static final String TAG = "PhoneAuthActivity";

    /**
     * Bundle key for mVerificationInProgress, so that onStart can restart verification after the
     * activity is recreated.
     */
    private static final String KEY_VERIFY_IN_PROGRESS = "key_verify_in_progress";

    /**
     * UI states passed to updateUI. STATE_VERIFY_SUCCESS matches no case in the switch, and
     * STATE_SIGNIN_SUCCESS matches an empty case, so neither one changes the screen.
     */
    private static final int STATE_INITIALIZED = 1;
    private static final int STATE_CODE_SENT = 2;
    private static final int STATE_VERIFY_FAILED = 3;
    private static final int STATE_VERIFY_SUCCESS = 4;
    private static final int STATE_SIGNIN_FAILED = 5;
    private static final int STATE_SIGNIN_SUCCESS = 6;

    /**
     * countText refers to the same view as binding.textViewCountResend, looked up by id;
     * mNumberText is the subtitle that says where the code was sent.
     */
    private TextView countText;
    private TextView mNumberText;

    // UI references.
    private EditText mPhoneNumberField;
    /**
     * One field per code digit. All six share the watcher, which moves focus between them and
     * submits once the sixth is filled.
     */
    private EditText mVerificationField1, mVerificationField2, mVerificationField3, mVerificationField4, mVerificationField5, mVerificationField6;

    private Button mStartButton;
    private Button mVerifyButton;
    private Button mResendButton;

    /**
     * updateUI swaps between these two layouts: the phone-entry layout and the code-entry layout.
     */
    private LinearLayout mPhoneNumberViews;
    private LinearLayout mSignedInViews;

    private FirebaseAuth mAuth;

    /**
     * Built in onCreate and passed to every verifyPhoneNumber call, so the first send and the SMS
     * resend report through the same three callbacks.
     */
    private PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks ;

    /**
     * Null until onCodeSent stores it; verifyPhoneNumberWithCode pairs it with the typed code to
     * build the credential.
     */
    private String mVerificationId;
    /**
     * Stored by onCodeSent and handed to the one SMS resend so Firebase sends a fresh code.
     */
    private PhoneAuthProvider.ForceResendingToken mResendToken;
    /**
     * phoneNumberString is prefijo plus the local digits, without "+"; callers add "+" when
     * talking to Firebase. For example, prefix 593 with 0991234567 typed gives the local part
     * 991234567 and phoneNumberString "593991234567".
     */
    String phoneNumberString,phoneNumberStringPrefixOf;
    ActivityPhoneAuthBinding binding;
    /**
     * paises and prefijos are filled in the same order, so spinner position i is the same country
     * as paises.get(i).
     */
    ArrayList<Pais> paises=new ArrayList<>();
    List<String> prefijos=new ArrayList<>();
    /**
     * Default prefix. It is replaced when the server list holds an entry with code "593" or when
     * the user picks a country; if the list never loads, it stays as is.
     */
    String prefijo="593";
    /**
     * Set true by startPhoneNumberVerification and false by the completed and failed callbacks; it
     * is saved across recreation.
     */
    private boolean mVerificationInProgress = false;
    /**
     * Counts resend presses. The value 1 means the SMS resend has been used; from 2 upward
     * resendVerificationCode goes to sendEmail instead.
     */
    private int contadorResend=0;
    /**
     * Position of the code field the watcher expects next, from 0 to 6. It is 6 once all digits
     * are in and the code has been submitted.
     */
    private int conCode=0;
    /**
     * Set only after the server accepts the e-mail. From then on, typed codes go to validateCode
     * instead of Firebase.
     */
    private boolean emailSended=false;
    /**
     * Spinner position of the entry whose code is "593"; it stays 0 if there is no such entry.
     */
    int defaultCountryIndex=0;

    @SuppressLint("SetTextI18n")
    private void CountDown(){
        new CountDownTimer(10000,1000){
            @Override
            public void onTick(long l) {
                // After the single SMS resend, the countdown shows the e-mail entry and send
                // button and keeps the resend button hidden for every tick.
                if (contadorResend==1){
                    binding.editEmail.setVisibility(View.VISIBLE);
                    binding.buttonSendCode.setVisibility(View.VISIBLE);
                    binding.textViewCode.setVisibility(View.VISIBLE);
                    binding.textViewCountResend.setVisibility(View.GONE);
                    binding.buttonResend.setVisibility(View.GONE);
                }else {
                    binding.textViewCountResend.setVisibility(View.VISIBLE);
                    if (binding.buttonResend.getVisibility()!=View.GONE)
                        binding.buttonResend.setVisibility(View.GONE);
                }
                // l/1000+1 is worked out as a number before the string is joined on. If the first
                // tick has 9998 ms left, that is 9+1, and the label shows 10; the last tick shows
                // 1.
                binding.textViewCountResend.setText(getString(R.string.resend_code_in, l/1000+1+""));
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onFinish() {
                if (binding.textViewCountResend.getVisibility()==View.VISIBLE){
                    binding.textViewCountResend.setVisibility(View.GONE);
                }
                // The resend button comes back for every value except 1, so it does not reappear
                // right after the SMS resend.
                if(contadorResend!=1)
                    binding.buttonResend.setVisibility(View.VISIBLE);
            }
        }.start();
    }
    @SuppressLint("SetTextI18n")
    private void CountDownEmail(){
        new CountDownTimer(30000,1000){
            @Override
            public void onTick(long l) {
                    binding.buttonSendCode.setVisibility(View.GONE);
                    binding.textViewCountResendEmail.setVisibility(View.VISIBLE);
                binding.textViewCountResendEmail.setText(getString(R.string.resend_code_in, l/1000+1+""));
            }
            @Override
            public void onFinish() {
                    binding.buttonSendCode.setVisibility(View.VISIBLE);
                    binding.textViewCountResendEmail.setVisibility(View.GONE);
            }
        }.start();
    }
    @SuppressLint("SetTextI18n")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A saved Bundle restores only mVerificationInProgress, which onStart reads.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_auth);
        if (savedInstanceState != null) {
            onRestoreInstanceState(savedInstanceState);
        }
        // Assign views
        binding= DataBindingUtil.setContentView(this, R.layout.activity_phone_auth);
        mPhoneNumberViews = binding.lauoutPhone;
        mSignedInViews = binding.layoutCodeVerification;
        // The country list loads asynchronously; until its reply arrives, prefijo keeps its
        // default.
        getCountries();
        mNumberText=findViewById(R.id.text_subtitle);
        countText=findViewById(R.id.textView_count_resend);
        mPhoneNumberField = binding.editPhoneNumber;
        mVerificationField1 = binding.textCode1;
        mVerificationField2 = binding.textCode2;
        mVerificationField3 = binding.textCode3;
        mVerificationField4 = binding.textCode4;
        mVerificationField5 = binding.textCode5;
        mVerificationField6 = binding.textCode6;
        // setNavigationBarColor exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(ContextCompat.getColor(getApplicationContext(), R.color.md_teal_701));
        }
        // The same watcher instance serves every field. It decides what to do from conCode, not
        // from which field changed.
        mVerificationField1.addTextChangedListener(watcher);
        mVerificationField2.addTextChangedListener(watcher);
        mVerificationField3.addTextChangedListener(watcher);
        mVerificationField4.addTextChangedListener(watcher);
        mVerificationField5.addTextChangedListener(watcher);
        mVerificationField6.addTextChangedListener(watcher);

        // One click handler, onClick, serves all four buttons and tells them apart by view id.
        mStartButton = binding.buttonSendPhone;
        mVerifyButton = binding.buttonVerify;
        mResendButton = binding.buttonResend;

        // Assign click listeners
        mStartButton.setOnClickListener(this);
        mVerifyButton.setOnClickListener(this);
        mResendButton.setOnClickListener(this);
        binding.buttonSendCode.setOnClickListener(this);
        // Initialize Firebase Auth
        mAuth = FirebaseAuth.getInstance();

        // Initialize phone auth callbacks
        mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {

            @Override
            public void onVerificationCompleted(PhoneAuthCredential credential) {
                // This callback will be invoked in two situations:
                // 1 - Instant verification. In some cases the phone number can be instantly
                //     verified without needing to send or enter a verification code.
                // 2 - Auto-retrieval. On some devices Google Play services can automatically
                //     detect the incoming verification SMS and perform verificaiton without
                //     user action.
                Log.d(TAG, "onVerificationCompleted:" + credential);

                // Clears the flag before sign-in so that a recreation does not restart
                // verification.
                mVerificationInProgress = false;
                // This state has no case in updateUI, so the screen stays as it is while
                // signInWithPhoneAuthCredential runs.
                updateUI(STATE_VERIFY_SUCCESS, credential);
                signInWithPhoneAuthCredential(credential);
                // Hides the layoutEspera overlay that onClick shows before each request.
                binding.layoutEspera.setVisibility(View.GONE);
            }

            @Override
            public void onVerificationFailed(FirebaseException e) {
                // This callback is invoked in an invalid request for verification is made,
                // for instance if the the phone number format is not valid.
                Log.w(TAG, "onVerificationFailed", e);

                // The flag is cleared on every failure, so onStart will not retry automatically.
                mVerificationInProgress = false;

                if (e instanceof FirebaseAuthInvalidCredentialsException) {
                    // Invalid request
                    mPhoneNumberField.setError("Invalid phone number.");
                } else if (e instanceof FirebaseTooManyRequestsException) {
                    // The SMS quota for the project has been exceeded
                    Snackbar.make(findViewById(android.R.id.content), "Quota exceeded.",
                            Snackbar.LENGTH_SHORT).show();
                }

                // Show a message and update the UI; without a verification id there is no code to
                // enter, so the phone number is asked for again
                updateUI(mVerificationId == null ? STATE_VERIFY_FAILED : STATE_CODE_SENT);
                // The resend countdown starts after a failure too, so the resend button appears
                // ten seconds later (except after the SMS resend).
                CountDown();
                binding.layoutEspera.setVisibility(View.GONE);
            }

            @Override
            public void onCodeSent(@NonNull String verificationId, @NonNull PhoneAuthProvider.ForceResendingToken token) {
                // The SMS verification code has been sent to the provided phone number, we
                // now need to ask the user to enter the code and then construct a credential
                // by combining the code with a verification ID.
                Log.d(TAG, "onCodeSent:" + verificationId);
                // Save verification ID and resending token so we can use them later
                mVerificationId = verificationId;
                // The token is kept for resendVerificationCode; each later onCodeSent overwrites
                // both values.
                mResendToken = token;

                // Update UI
                updateUI(STATE_CODE_SENT);
                binding.layoutEspera.setVisibility(View.GONE);
                // Starts the ten-second wait before the resend button appears.
                CountDown();
            }
        };
    }

    @Override
    public void onStart() {
        // A signed-in user maps to STATE_SIGNIN_SUCCESS, which leaves the screen unchanged; with
        // no user, STATE_INITIALIZED enables the start button and the number field.
        super.onStart();
        FirebaseUser currentUser = mAuth.getCurrentUser();
        updateUI(currentUser);
        // phoneNumberString is not saved in the Bundle, so validatePhoneNumber rebuilds it from
        // the field before verification restarts.
        if (mVerificationInProgress && validatePhoneNumber()) {
            startPhoneNumberVerification("+"+phoneNumberString);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the progress flag is saved; verification id, token and counters start fresh after
        // recreation.
        outState.putBoolean(KEY_VERIFY_IN_PROGRESS, mVerificationInProgress);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // onCreate also calls this directly when a saved Bundle is present.
        mVerificationInProgress = savedInstanceState.getBoolean(KEY_VERIFY_IN_PROGRESS);
    }

    private void startPhoneNumberVerification(String phoneNumber) {
        // Firebase reports the outcome through mCallbacks, bound to this activity, with a
        // 15-second timeout.
        PhoneAuthProvider.getInstance().verifyPhoneNumber(
                phoneNumber,        // Phone number to verify
                15,                 // Timeout duration
                TimeUnit.SECONDS,   // Unit of timeout
                this,               // Activity (for callback binding)
                mCallbacks);        // OnVerificationStateChangedCallbacks

        // The flag is set as soon as the request is issued, before any callback arrives.
        mVerificationInProgress = true;
    }

    private void verifyPhoneNumberWithCode(String verificationId, String code) {
        // Combines the id saved by onCodeSent with the six typed digits; the result arrives
        // through signInWithPhoneAuthCredential's listener.
        PhoneAuthCredential credential = PhoneAuthProvider.getCredential(verificationId, code);
        signInWithPhoneAuthCredential(credential);
        // The overlay is hidden right away, without waiting for sign-in to finish.
        binding.layoutEspera.setVisibility(View.GONE);
    }

    // The first resend goes by SMS again; later ones fall back to e-mail verification
    private void resendVerificationCode(String phoneNumber, PhoneAuthProvider.ForceResendingToken token) {

          // Pre-increment: the first press makes the counter 1 and resends the SMS with the token;
          // the second makes it 2 and goes to e-mail.
          if (++contadorResend==1){
              PhoneAuthProvider.getInstance().verifyPhoneNumber(
                      phoneNumber,        // Phone number to verify
                      15,                 // Timeout duration
                      TimeUnit.SECONDS,   // Unit of timeout
                      this,               // Activity (for callback binding)
                      mCallbacks,         // OnVerificationStateChangedCallbacks
                      token);             // ForceResendingToken from callbacks
          }
          else{
              // Hides the SMS countdown label before switching to the e-mail path.
              countText.setVisibility(View.GONE);
              sendEmail();
              binding.layoutEspera.setVisibility(View.GONE);
          }
    }
    private void sendEmail(){
        // The subtitle and the 30-second countdown are set even when the e-mail check below fails.
        mNumberText.setText(getString(R.string.message_email_verify,binding.editEmail.getText().toString()));
        CountDownEmail();
        countText.setVisibility(View.GONE);
        // The request is sent only for a non-empty address that Validators accepts; otherwise an
        // error is shown on the e-mail field.
        if (!binding.editEmail.getText().toString().equals("")&&Validators.validateEmailAddress(binding.editEmail.getText().toString())) {
            // The request runs off the main thread; its answer is shown back on it
            new Thread(() -> {
            HttpClient client = new DefaultHttpClient();
            // Endpoint path appended to the server_address string resource.
            HttpPost post = new HttpPost(getString(R.string.server_address) + "send_email_verification_code");

            try {
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
                List<BasicNameValuePair> nvps = new ArrayList<>(1);

                nvps.add(new BasicNameValuePair("email", binding.editEmail.getText().toString()));
                post.setEntity(new UrlEncodedFormEntity(nvps));
                HttpResponse response = client.execute(post);
                // Only the first line of the reply is parsed as JSON, and its "status" is compared
                // with ServerResponse.OK.
                BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent(), "UTF-8"));
                JSONTokener tokener = new JSONTokener(rd.readLine());
                JSONObject reply = new JSONObject(tokener);
                int estado = reply.getInt("status");
                // Views and Toasts are touched only through runOnUiThread, because this code runs
                // on the worker thread.
                runOnUiThread(() -> {
                if (estado == ServerResponse.OK.getValue()) {
                    // Switches code checking to validateCode, both for the verify button and for
                    // the watcher.
                    emailSended=true;
                    Toast.makeText(this,getString(R.string.message_email_verify_toast,binding.editEmail.getText().toString()),Toast.LENGTH_LONG).show();
                    binding.buttonSendCode.setText(R.string.resend);
                } else {
                    binding.editEmail.setError("Invalid email.");
                }
                });
            } catch (ClientProtocolException e1) {
                Log.e("protocolo", e1.toString());
                // Each of the three failure types logs the error and shows the same
                // verification-failed Toast.
                runOnUiThread(() -> Toast.makeText(this, getString(R.string.status_verification_failed), Toast.LENGTH_LONG).show());
            } catch (IOException e2) {
                Log.e("exeption", e2.toString());
                runOnUiThread(() -> Toast.makeText(this, getString(R.string.status_verification_failed), Toast.LENGTH_LONG).show());
            } catch (JSONException e) {
                e.printStackTrace();
                runOnUiThread(() -> Toast.makeText(this, getString(R.string.status_verification_failed), Toast.LENGTH_LONG).show());
            } finally {
                // The connection manager is shut down in every outcome, success or exception.
                client.getConnectionManager().shutdown();
            }
            }).start();
        } else{
            binding.editEmail.setError(getString(R.string.error_invalid_email));
        }
        // Runs on the main thread right after the worker starts, so the overlay is hidden before
        // the reply arrives.
        binding.layoutEspera.setVisibility(View.GONE);
    }

    private void getCountries() {
        // Volley GET whose reply holds "status" and a "response" array of objects with
        // abbreviation, id, code and country. Volley calls the listeners on the main thread, so
        // the spinner can be set up directly.
        String url = getString(R.string.server_address) + "get_country_codes";
        RequestQueue request = Volley.newRequestQueue(this);
        {
            StringRequest peticion = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
                @Override
                public void onResponse(String response) {
                    try {
                        JSONObject result = new JSONObject(response);
                        if (result.getInt("status") == ServerResponse.OK.getValue()) {
                            JSONArray jsonArray = result.getJSONArray("response");
                            for (int i = 0; i < jsonArray.length(); i++) {
                                // Each element is re-parsed from its string form into its own
                                // JSONObject.
                                JSONObject variable = new JSONObject(jsonArray.get(i).toString());
                                // The spinner label is the abbreviation, a space, "+" and the
                                // code, e.g. "ECU +593".
                                prefijos.add(variable.get("abbreviation").toString()+" +"+variable.get("code").toString());
                                paises.add(new Pais(variable.getString("abbreviation"),variable.getInt("id"),variable.getString("code"),variable.getString("country")));
                                // If several entries have code "593", the last one sets the
                                // default index and prefijo.
                                if (variable.getString("code").equals("593")){
                                    defaultCountryIndex=i;
                                    prefijo=paises.get(i).getCode();
                                }
                            }
                        } else {
                            // With a non-OK status, one fixed entry is used, so the spinner still
                            // has a country.
                            paises.add(new Pais("ECU",1,"593","Ecuador"));
                            prefijos.add("ECU +593");
                        }
                        // Reached only when parsing succeeds; after a JSONException or a network
                        // error the spinner gets no adapter and prefijo keeps "593".
                        ArrayAdapter<String> adapter = new ArrayAdapter<>(PhoneAuthActivity.this,
                                android.R.layout.simple_spinner_dropdown_item, prefijos);
                        binding.spinnerCountry.setAdapter(adapter);
                        binding.spinnerCountry.setSelection(defaultCountryIndex);
                        binding.spinnerCountry.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                            @Override
                            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                                // Position i indexes paises because both lists were filled in
                                // step.
                                prefijo = paises.get(i).getCode();
                            }

                            @Override
                            public void onNothingSelected(AdapterView<?> adapterView) {
                                // When nothing is selected, the selection is set back to the
                                // default country.
                                adapterView.setSelection(defaultCountryIndex);
                            }
                        });
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Network failures are only logged.
                    Log.e("Error response", error.toString());
                }
            });
            request.add(peticion);
        }
    }



    /**
     * Checks the e-mail code on the server by sending the address together with the six digits. On
     * success it posts the same LoginEvent as Firebase sign-in and finishes.
     */
    private void validateCode(String code){
        countText.setVisibility(View.GONE);
        // The e-mail field is checked again at this point, so clearing or changing it after the
        // code was sent blocks verification.
        if (!binding.editEmail.getText().toString().equals("")&&Validators.validateEmailAddress(binding.editEmail.getText().toString())) {
            // The request runs off the main thread; its answer is shown back on it
            new Thread(() -> {
            HttpClient client = new DefaultHttpClient();
            HttpPost post = new HttpPost(getString(R.string.server_address) + "verify_code");

            try {
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
                List<BasicNameValuePair> nvps = new ArrayList<>(1);

                nvps.add(new BasicNameValuePair("email", binding.editEmail.getText().toString()));
                nvps.add(new BasicNameValuePair("code", code));
                post.setEntity(new UrlEncodedFormEntity(nvps));
                HttpResponse response = client.execute(post);
                BufferedReader rd = new BufferedReader(new InputStreamReader(response.getEntity().getContent(), "UTF-8"));
                JSONTokener tokener = new JSONTokener(rd.readLine());
                JSONObject reply = new JSONObject(tokener);
                int estado = reply.getInt("status");
                runOnUiThread(() -> {
                if (estado == ServerResponse.OK.getValue()) {
                    // Long.valueOf parses the digit string built by validatePhoneNumber, e.g.
                    // "593991234567".
                    eventBus.post(new LoginEvent(Long.valueOf(phoneNumberString),77));
                    finish();
                } else {
                    // A wrong code leaves the fields as they are; the user can clear digits, and
                    // the watcher steps back through them.
                    Toast.makeText(this, "The code is not correct, try again", Toast.LENGTH_SHORT).show();
                }
                });
            } catch (ClientProtocolException e1) {
                e1.printStackTrace();
                // Transport or parse failures show the sign-in-failed Toast through updateUI on
                // the main thread.
                runOnUiThread(() -> updateUI(STATE_SIGNIN_FAILED));
            } catch (IOException e2) {
                e2.printStackTrace();
                runOnUiThread(() -> updateUI(STATE_SIGNIN_FAILED));
            } catch (JSONException e) {
                e.printStackTrace();
                runOnUiThread(() -> updateUI(STATE_SIGNIN_FAILED));
            } finally {
                client.getConnectionManager().shutdown();
            }
            }).start();
        } else{
            binding.editEmail.setError(getString(R.string.error_invalid_email));
        }
        // As in sendEmail, the overlay is hidden before the worker thread finishes.
        binding.layoutEspera.setVisibility(View.GONE);
    }
    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential) {
        // The listener is tied to this activity, so the result is delivered on the main thread
        // while the activity is active.
        mAuth.signInWithCredential(credential)
                .addOnCompleteListener(this, new OnCompleteListener<AuthResult>() {
                    @Override
                    public void onComplete(@NonNull Task<AuthResult> task) {
                        if (task.isSuccessful()) {
                            // Sign in success, update UI with the signed-in user's information
                            Log.d(TAG, "signInWithCredential:success");

                            // On success, the LoginEvent gets the phone number from
                            // phoneNumberString, not from the Firebase user.
                            FirebaseUser user = task.getResult().getUser();
                            updateUI(STATE_SIGNIN_SUCCESS, user);
                            eventBus.post(new LoginEvent(Long.valueOf(phoneNumberString),77));
                            finish();
                        } else {
                            // Sign in failed, display a message and update the UI
                            Log.w(TAG, "signInWithCredential:failure", task.getException());
                            // A wrong code puts an error on the sixth digit field; other failures
                            // only show the Toast.
                            if (task.getException() instanceof FirebaseAuthInvalidCredentialsException) {
                                // The verification code entered was invalid
                                mVerificationField6.setError(getString(R.string.invalidcode));
                            }

                            updateUI(STATE_SIGNIN_FAILED);
                        }
                    }
                });
    }

    private void updateUI(int uiState) {
        // Fills in the current Firebase user and a null credential, then defers to the
        // three-argument form.
        updateUI(uiState, mAuth.getCurrentUser(), null);
    }

    private void updateUI(FirebaseUser user) {
        // A null user means no one is signed in, so the start controls are enabled.
        if (user != null) {
            updateUI(STATE_SIGNIN_SUCCESS, user);
        } else {
            updateUI(STATE_INITIALIZED);
        }
    }

    private void updateUI(int uiState, FirebaseUser user) {
        updateUI(uiState, user, null);
    }

    private void updateUI(int uiState, PhoneAuthCredential cred) {
        updateUI(uiState, null, cred);
    }

    /**
     * All overloads end here. The switch uses only uiState and reads neither user nor cred.
     */
    private void updateUI(int uiState, FirebaseUser user, PhoneAuthCredential cred) {
        switch (uiState) {
            case STATE_INITIALIZED:
                // Initialized state, show only the phone number field and start button
                enableViews(mStartButton, mPhoneNumberField);
                break;
            case STATE_CODE_SENT:
                // Code sent state, show the verification fields
                mPhoneNumberViews.setVisibility(View.GONE);
                mSignedInViews.setVisibility(View.VISIBLE);
                mStartButton.setVisibility(View.GONE);
                mNumberText.setText(getString(R.string.message_verify,"+"+phoneNumberString));
                mVerifyButton.setVisibility(View.VISIBLE);
                // The start button is both hidden and disabled here.
                disableViews(mStartButton);
                Toast.makeText(this, getString(R.string.status_code_sent), Toast.LENGTH_LONG).show();
                break;
            case STATE_VERIFY_FAILED:
                // Verification has failed, show all options
                mPhoneNumberViews.setVisibility(View.VISIBLE);
                mSignedInViews.setVisibility(View.GONE);
                Toast.makeText(this, getString(R.string.status_verification_failed), Toast.LENGTH_LONG).show();
                break;
            case STATE_SIGNIN_FAILED:
                Toast.makeText(this, getString(R.string.status_sign_in_failed), Toast.LENGTH_LONG).show();
                break;
            case STATE_SIGNIN_SUCCESS:
                // No-op, handled by sign-in check

                break;
        }


    }

    private boolean validatePhoneNumber() {
         // For prefix "593", the text must have 9 or 10 characters, and a 10-character one must
         // start with '0', which is then dropped. For example, "0991234567" becomes "991234567"
         // and "991234567" stays as it is. Other prefixes accept any text of at least 9 characters
         // unchanged.
         phoneNumberStringPrefixOf = mPhoneNumberField.getText().toString();
         if (phoneNumberStringPrefixOf.equals("")){
             mPhoneNumberField.setError(getString(R.string.invalid_number));
             return false;
         }
         if (prefijo.equals("593")){
             if (phoneNumberStringPrefixOf.length()>10||phoneNumberStringPrefixOf.length()<9){
                 mPhoneNumberField.setError(getString(R.string.invalid_number));
                 return false;
             }
             if (phoneNumberStringPrefixOf.length()==10){
                 String opt=""+phoneNumberStringPrefixOf.charAt(0);
                 if (!opt.equals("0")){
                     mPhoneNumberField.setError(getString(R.string.invalid_number));
                     return false;
                 }else{
                     // The first character is known to be '0' here, so replaceFirst removes
                     // exactly that one.
                     phoneNumberStringPrefixOf=phoneNumberStringPrefixOf.replaceFirst("0","");
                 }
             }
         }
        // Assigned before the final length check, so phoneNumberString changes even when false is
        // returned.
        phoneNumberString=prefijo+phoneNumberStringPrefixOf;
        // Writes the trimmed number back into the field; the digit watcher is not attached to this
        // field.
        mPhoneNumberField.setText(phoneNumberStringPrefixOf);
        // For "593" this check is already met; for other prefixes it is the only length rule.
        if (TextUtils.isEmpty(phoneNumberStringPrefixOf) || phoneNumberStringPrefixOf.length()<9) {
            mPhoneNumberField.setError(getString(R.string.invalid_number));
            return false;
        }

        return true;
    }

    private void enableViews(View... views) {
        for (View v : views) {
            v.setEnabled(true);
        }
    }

    private void disableViews(View... views) {
        for (View v : views) {
            v.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Every branch first shows the layoutEspera overlay, then starts the action for its
        // button.
        switch (v.getId()) {
            case R.id.button_send_phone:
                binding.layoutEspera.setVisibility(View.VISIBLE);
                if (!validatePhoneNumber()) {
                    return;
                }
                // Firebase needs the "+" form, e.g. "+593991234567".
                startPhoneNumberVerification("+"+phoneNumberString );
                break;
            case R.id.button_send_code:
                binding.layoutEspera.setVisibility(View.VISIBLE);
                sendEmail();
                break;
            case R.id.button_verify:
                binding.layoutEspera.setVisibility(View.VISIBLE);
                // The six fields are joined in order. The code is used only when each field holds
                // one character, since the total must be exactly 6.
                String code = mVerificationField1.getText().toString()+mVerificationField2.getText().toString()+mVerificationField3.getText().toString()+
                        mVerificationField4.getText().toString()+mVerificationField5.getText().toString()+mVerificationField6.getText().toString();
                if (code.length()!=6) {
                    return;
                }
                // After a successful e-mail send the server checks the code; otherwise Firebase
                // does.
                if (emailSended) {
                    validateCode(code);
                }
                else {
                    verifyPhoneNumberWithCode(mVerificationId, code);
                }
                break;
            case R.id.button_resend:
                binding.layoutEspera.setVisibility(View.VISIBLE);
                // The token may be null if onCodeSent never ran; resendVerificationCode decides
                // between SMS and e-mail from contadorResend.
                resendVerificationCode("+"+phoneNumberString, mResendToken);
                break;
        }
    }

    // Moves focus across the six code digit fields and submits once the last one is filled
    TextWatcher watcher=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            switch (conCode){
                case 0: if (!binding.textCode1.getText().toString().equals("")){binding.textCode2.requestFocus(); binding.textCode1.setEnabled(false); conCode=1;}else{conCode=0;}break;
                case 1: if (!binding.textCode2.getText().toString().equals("")){binding.textCode3.requestFocus(); binding.textCode2.setEnabled(false); conCode=2;}else{binding.textCode1.setEnabled(true);binding.textCode1.requestFocus();conCode=0;}break;
                case 2: if (!binding.textCode3.getText().toString().equals("")){binding.textCode4.requestFocus(); binding.textCode3.setEnabled(false); conCode=3;}else{binding.textCode2.setEnabled(true);binding.textCode2.requestFocus();conCode=1;}break;
                case 3: if (!binding.textCode4.getText().toString().equals("")){binding.textCode5.requestFocus(); binding.textCode4.setEnabled(false); conCode=4;}else{binding.textCode3.setEnabled(true);binding.textCode3.requestFocus();conCode=2;}break;
                case 4: if (!binding.textCode5.getText().toString().equals("")){binding.textCode6.requestFocus(); binding.textCode5.setEnabled(false); conCode=5;}else{binding.textCode4.setEnabled(true);binding.textCode4.requestFocus();conCode=3;}break;
                // Cases 5 and 6 share one branch. A filled sixth field submits the code, and
                // conCode 6 keeps later changes to it in this branch.
                case 5:
                case 6:if (!binding.textCode6.getText().toString().equals("")){
                    String code = mVerificationField1.getText().toString()+mVerificationField2.getText().toString()+mVerificationField3.getText().toString()+
                            mVerificationField4.getText().toString()+mVerificationField5.getText().toString()+mVerificationField6.getText().toString();
                    // Same choice as the verify button: the server after an e-mail send, Firebase
                    // otherwise.
                    if(emailSended)
                        validateCode(code);
                    else
                        verifyPhoneNumberWithCode(mVerificationId,code);
                    conCode=6;
                    }else{binding.textCode5.setEnabled(true);binding.textCode5.requestFocus(); conCode=4;}break;
            }
        }
        @Override
        public void afterTextChanged(Editable s) {}
    };
}
