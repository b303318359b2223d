/*
 * Runs the challenge screen. onCreate takes a TransactionContext from the launch intent or from
 * saved state, applies its colours and window flags, and attaches a ChallengeEventListener. It
 * then builds a ChallengeController, which is started only on a first launch. Lifecycle and touch
 * callbacks are passed to LifecycleHelper and UiHelper. showProgress and scheduleHideProgress
 * share the progress start time stored in the controller, so the spinner and its touch lock stay
 * up for at least progressDelayMillis. onSaveInstanceState writes the context back under the key
 * that onCreate reads.
 */
package com.brirara.android;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import com.didi.payment.mpgs.R;

import screen.LifecycleHelper;
import screen.ChallengeScreen;

import threeds.sdk.core.ChallengeEventListener;
import threeds.sdk.core.BaseActivity;
import threeds.sdk.core.ChallengeController;

import ui.UiHelper;

import java.util.concurrent.TimeUnit;

import org.garmeza.threeds.core.ui.ButtonType;

public class ChallengeActivity extends BaseActivity implements ChallengeScreen {
    public static final String TAG = "ChallengeActivity";

    public final LifecycleHelper lifecycleHelper = new LifecycleHelper(this);

    /**
     * Shortest time, 1000 ms, that the progress bar stays visible once shown.
     */
    public static final long progressDelayMillis = TimeUnit.SECONDS.toMillis(1);
    public ChallengeController challengeController;
    public Button cancelButton;
    public ProgressBar progressBar;
    public UiHelper uiHelper;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Log.d(TAG, "Challenge activity onCreate called");
        // The content root is taken from the decor view so UiHelper can be built before
        // super.onCreate runs.
        final ViewGroup contentView =
                (ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content);
        uiHelper = new UiHelper(getApplicationContext(), contentView, true);

        getSupportActionBar().setTitle(R.string.app_name);

        TransactionContext transactionContext;
        // A first launch reads the context from the intent extras, and a recreation reads it from
        // the bundle filled by onSaveInstanceState; either source must hold it under
        // "transactionContext".
        if (savedInstanceState == null) {
            Bundle bundle = getIntent().getExtras();
            transactionContext = (TransactionContext) bundle.get("transactionContext");
        } else {
            transactionContext = (TransactionContext) savedInstanceState.get("transactionContext");
        }

        if (transactionContext.getToolbarColor() != null) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(transactionContext.getToolbarColor()));
        }
        if (transactionContext.getStatusBarColor() != null) {
            // setStatusBarColor exists only from API 21, so older devices keep the default colour;
            // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be set for the colour to be drawn.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(transactionContext.getStatusBarColor());
            }
        }

        // The listener is stored on the shared context, so later steps reach this screen through
        // it.
        ChallengeEventListener eventListener = new ChallengeEventListener(this,
                transactionContext.getUiConfig());
        transactionContext.setEventListener(eventListener);

        transactionContext.getUiHandler().customizeActivity(this);

        // FLAG_SECURE blocks screenshots and display of the window on non-secure screens.
        if (transactionContext.shouldSecureWindow()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        progressBar = findViewById(R.id.progress_bar);
        challengeController = new ChallengeController(this, transactionContext);

        transactionContext.getUiHandler().customizeActivity(this);

        transactionContext.getUiHandler().customizeActivity(this);

        // On a first launch the challenge is started. On a restorable recreation the saved state
        // goes to super. Otherwise super gets null, so saved fragment state is dropped and the
        // challenge is not restarted.
        if (savedInstanceState == null) {
            super.onCreate(savedInstanceState);
            challengeController.start();
        } else if (challengeController.isRestorable()) {
            super.onCreate(savedInstanceState);
        } else {
            super.onCreate(null);
        }

        lifecycleHelper.handleCreate(this);
    }

    @Override
    public void onRestart() {
        super.onRestart();

        lifecycleHelper.handleRestart();
    }

    @Override
    public void onStop() {
        // The helper is told before super in onStop and onPause, and after super in onRestart and
        // onResume.
        lifecycleHelper.handleStop();

        super.onStop();
    }

    @Override
    public void onResume() {
        super.onResume();

        lifecycleHelper.handleResume();
        uiHelper.resume();
    }

    @Override
    public void onPause() {
        lifecycleHelper.handlePause();
        uiHelper.pause();

        super.onPause();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // The helper sees every touch before normal dispatch, and the super result is returned
        // unchanged.
        uiHelper.handleTouchEvent(event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onDestroy() {
        lifecycleHelper.handleDestroy();

        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back goes to the controller's cancel path, and super is not called, so the activity is
        // not finished here.
        challengeController.cancel();
    }

    public void showFragment(ChallengeFragment fragment) {
        Log.d(TAG, "Opening fragment: " + fragment.getClass().getSimpleName());

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // replace drops any fragment already in the container, so only one challenge fragment is
        // shown at a time.
        ft.replace(R.id.container, fragment);
        ft.commit();
    }

    public TextView getTitleView() {
        // Assumes the toolbar's first child is its title TextView; any other first child fails the
        // cast.
        Toolbar actionBar = (Toolbar) findViewById(R.id.action_bar);
        return (TextView) actionBar.getChildAt(0);
    }

    /**
     * Gets the UI helper.
     *
     * @return UI helper
     */
    public UiHelper getUiHelper() {
        return uiHelper;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        getMenuInflater().inflate(R.menu.three_ds_cancel_menu, menu);
        MenuItem cancelItem = menu.findItem(R.id.cancel_menu_btn);
        cancelButton = (Button) cancelItem.getActionView();
        cancelButton.setText(R.string.cancel_btn);
        cancelButton.setBackgroundColor(Color.TRANSPARENT);
        // The cancel button starts with the title's colour, and a text colour set on the context
        // overrides both.
        cancelButton.setTextColor(getTitleView().getCurrentTextColor());

        TransactionContext transactionContext = challengeController.getTransactionContext();
        if (transactionContext.getTextColor() != null) {
            getTitleView().setTextColor(transactionContext.getTextColor());
            cancelButton.setTextColor(transactionContext.getTextColor());
        }

        // UI handler customisation comes after the default colours, so its settings win.
        transactionContext.getUiHandler().customizeButton(cancelButton, ButtonType.CANCEL);
        transactionContext.getUiHandler().customizeActivity(this);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                challengeController.cancel();
            }
        });

        return true;
    }

    /**
     * Hides the progress bar once it has been shown for at least {@code progressDelayMillis}.
     */
    public void scheduleHideProgress() {
        // The delay is measured from when showProgress ran. For example, shown at 10000 and now
        // 10400 gives 600 ms; now 11500 gives -500, which is clamped to 0.
        long delayMillis = challengeController.getProgressShownTime() + progressDelayMillis - System.currentTimeMillis();
        if (delayMillis < 0) {
            delayMillis = 0;
        }

        // Posting on the main looper lets this be called off the UI thread, and it also clears the
        // touch lock that showProgress set.
        new Handler(getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.progress_bar).setVisibility(View.INVISIBLE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        }, delayMillis);
    }

    public void showProgress() {
        // While the spinner shows, the window ignores touches, and the start time is saved in the
        // controller for scheduleHideProgress.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                findViewById(R.id.progress_bar).setVisibility(View.VISIBLE);
                getWindow().setFlags(
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                challengeController.setProgressShownTime(System.currentTimeMillis());
            }
        });
    }

    @Override
    public void setupLayout() {
        setContentView(R.layout.activity_three_ds_challenge);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved under the same key that onCreate reads on recreation.
        outState.putSerializable("transactionContext",
                challengeController.getTransactionContext());
    }
}
