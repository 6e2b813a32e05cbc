/*
 * Shows the splash screen as the view half of a presenter pair: onCreate builds a
 * SplashPresenterImpl, and onCreateView has it call back into initViews, which loads a horizontal
 * sprite sheet and steps through its frames on an Rx timer. When that first strip ends, the
 * presenter's checkUpgrade calls back into startSheetAnimation, startSwooshAnimation or
 * navigateWithoutLogin. Both start methods load the same swoosh sprite and play it on a second
 * timer. The swoosh path also asks the presenter for launch messages and login, while the other
 * path pops to the tab fragment when its timer completes. Frame sizes come from each decoded
 * bitmap, and timers run on the computation scheduler but draw on the main thread.
 */
package com.bp.mobile.bpme.commonlibrary.ui.fragment;

import static android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.bp.mobile.bpme.commonlibrary.Drawables;
import com.bp.mobile.bpme.commonlibrary.LayoutIds;
import com.bp.mobile.bpme.commonlibrary.ResourceIds;
import com.bp.mobile.bpme.commonlibrary.StringResources;
import com.bp.mobile.bpme.commonlibrary.core.SessionManager;
import com.bp.mobile.bpme.commonlibrary.mainview.ScreenView;
import com.bp.mobile.bpme.commonlibrary.ui.splashscreen.widget.SplashSheetAnimation;
import com.bp.mobile.bpme.commonlibrary.ui.splashscreen.widget.SplashSwooshAnimation;
import com.bp.mobile.bpme.commonlibrary.utils.fragments.ConnectivityFragment;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.concurrent.TimeUnit;

/**
 * Splash screen: plays the sheet strip first, then the presenter picks the swoosh and login path,
 * the downtime screen, or the offline landing screen. Every timer it starts goes into disposables,
 * which onDestroy disposes, so a timer added later is disposed at once.
 */
public class SplashFragment extends ConnectivityFragment implements  SplashView{

    /**
     * Time in MS for the sheet animation
     */
    public static int SHEET_DURATION_MS = 1015;

    /**
     * number of frames in the sheet animation
     */
    public static int SHEET_FRAME_COUNT = 21;

    /**
     * time between each frame
     */
    public static int SHEET_FRAME_DELAY_MS = SHEET_DURATION_MS / SHEET_FRAME_COUNT;

    /**
     * Time in MS for the swoosh animation
     */
    public static int SWOOSH_DURATION_MS = 1012;

    /**
     * number of frames in the swoosh animation
     */
    public static int SWOOSH_FRAME_COUNT = 24;

    /**
     * time between each frame
     */
    public static int SWOOSH_FRAME_DELAY_MS = SWOOSH_DURATION_MS / SWOOSH_FRAME_COUNT;

    /**
     * Width and height of one sheet frame in pixels, set once the sheet bitmap has loaded; both
     * are zero until then.
     */
    private int sheetWidth;
    private int sheetHeight;
    private SplashSheetAnimation sheetAnimation;

    /**
     * Per-frame size for the swoosh strip, recomputed by sizeSwoosh each time a swoosh bitmap
     * arrives.
     */
    private int swooshHeight;
    private int swooshWidth;
    private SplashSwooshAnimation swooshAnimation;

    /**
     * Only this fragment's animation timers go here; the presenter keeps its own
     * CompositeDisposable for the login work.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    private View rootView;

    private SplashPresenter presenter;

    /**
     * Runs only after the swoosh starts with no launch alert pending, or from that alert's OK
     * button. checkLogin schedules its navigation asynchronously, and the other two calls run
     * right after it without waiting for that work.
     */
    private void proceedToNextScreen() {
        getPresenter().checkLogin();
        getPresenter().clearCachedData();
        getPresenter().syncUserSession();
    }

    /**
     * Creates a timer that will count through all the frames of the animation
     * @return an observable that counts from 0 to the number of frames in an animation
     */
    private io.reactivex.Flowable<Integer> buildSwooshTimer() {
        // Pairs each frame index 0..23 with an interval tick and emits the index, not the tick
        // count. Interval with only a period waits one period before the first tick, so with 1012
        // / 24 = 42 ms (integer division) frames land at 42, 84, ... 1008 ms, and the stream
        // completes after index 23.
        return io.reactivex.Flowable.zip(io.reactivex.Flowable.range(0, SWOOSH_FRAME_COUNT), io.reactivex.Flowable.interval(SWOOSH_FRAME_DELAY_MS, TimeUnit.MILLISECONDS),
                (frame, tick) -> frame)
                .onBackpressureDrop()
                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Swaps the splash for the feature's tab fragment on the activity held by SessionManager; used
     * when the sheet-path timer completes.
     */
    private void continueWithSession() {
        ScreenView screenView = (ScreenView) SessionManager.getInstance().getActivity();

        screenView.resetNavigation();
        screenView.popFragment(SessionManager.getInstance().getCarWashFeature().getFragmentTab(), false, false);
    }

    /**
     * requestLayout runs first, but the layout pass it schedules happens later on the main thread,
     * so it still picks up the width and height written below. FIT_XY then stretches the content
     * to exactly that frame size.
     */
    private void applySheetLayout() {
        sheetAnimation.requestLayout();
        sheetAnimation.getLayoutParams().height = sheetHeight;
        sheetAnimation.getLayoutParams().width = sheetWidth;
        sheetAnimation.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    private void applySwooshLayout() {
        swooshAnimation.requestLayout();
        swooshAnimation.getLayoutParams().height = swooshHeight;
        swooshAnimation.getLayoutParams().width = swooshWidth;
        swooshAnimation.setScaleType(ImageView.ScaleType.FIT_XY);
    }

    /**
     * Loads the sheet sprite as a Bitmap and starts its timer only inside onResourceReady, so
     * nothing animates until decoding finishes.
     */
    private void loadSheetImage() {
        Glide.with(getContext())
                .asBitmap()
                .load(Integer.valueOf(Drawables.fx_logo))
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, Transition<? super Bitmap> transition) {

                        // The strip's frames share the bitmap's full height and split its width
                        // into SHEET_FRAME_COUNT parts, truncated; a 2100 px wide strip would give
                        // 100 px frames.
                        sheetWidth = bitmap.getWidth() / SHEET_FRAME_COUNT;
                        sheetHeight = bitmap.getHeight();

                        applySheetLayout();
                        sheetAnimation.setFrameSize(sheetWidth, sheetHeight);
                        // Stores the frame size in the SplashImageSize singleton, which keeps only
                        // the latest values.
                        SplashImageSize.getInstance().setHeight(sheetHeight);
                        SplashImageSize.getInstance().setWidth(sheetWidth);
                        // interval(0L, period) ticks at once and then every 1015 / 21 = 48 ms, so
                        // the 21 indices 0..20 show at 0, 48, ... 960 ms. Zipping with range ends
                        // the timer after the last index.
                        disposables.add(io.reactivex.Flowable.zip(io.reactivex.Flowable.range(0, SHEET_FRAME_COUNT), io.reactivex.Flowable.interval(0L, SHEET_FRAME_DELAY_MS, TimeUnit.MILLISECONDS),
                                (integer, aLong) -> integer)
                                .onBackpressureDrop()
                                .subscribeOn(io.reactivex.schedulers.Schedulers.computation())
                                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                                .doOnComplete(() -> {
                                    // The fragment may be detached by the time the strip ends.
                                    // checkUpgrade goes on to call view methods that need the
                                    // activity and context, so it is skipped then.
                                    if (isAdded()) {
                                        getPresenter().checkUpgrade();
                                    }
                                })
                                .subscribe(integer -> sheetAnimation.setFrame(integer, bitmap))
                        );
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        // ignored
                    }
                });
    }

    /**
     * Creates a CacheFragment with an empty arguments Bundle.
     */
    public static CacheFragment newInstance() {
        Bundle arguments = new Bundle();
        CacheFragment fragment = new CacheFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Presenter callback for the non-downtime path; it loads the swoosh sprite and hands it to
     * animateSwoosh, which also starts the login checks.
     */
    @Override
    public void startSwooshAnimation()  {
        Glide.with(getContext())
                .asBitmap()
                .load(Integer.valueOf(Drawables.fx_swoosh_new))
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        animateSwoosh(bitmap);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });
    }

    /**
     * Resets navigation on the host activity only while attached, since getActivity() returns null
     * otherwise.
     */
    @Override
    public void dismissSplash() {
        if(isAdded()) {
            ((ScreenView) getActivity()).resetNavigation();
        }
    }

    /**
     * Presenter callback for the downtime path. It loads the same swoosh sprite as
     * startSwooshAnimation but routes it to animateSheet, which ends on the tab fragment without
     * login checks.
     */
    @Override
    public void startSheetAnimation() {
        Glide.with(getContext())
                .asBitmap()
                .load(Integer.valueOf(Drawables.fx_swoosh_new))
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap bitmap, Transition<? super Bitmap> transition) {
                        animateSheet(bitmap);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {

                    }
                });
    }

    public SplashPresenter getPresenter() {
        return presenter;
    }

    /**
     * Called from onCreate, so the presenter exists before onCreateView calls getPresenter(). It
     * receives the activity as its Context and this fragment as its view.
     */
    public void createPresenter(){
        this.presenter = new SplashPresenterImpl(getActivity(), this, new SplashInteractorImpl());
    }

    /**
     * Non-cancelable error dialog; its OK button calls handleBack on the activity held by
     * SessionManager.
     */
    public void showErrorDialog(String message) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setMessage(message);
        dialogBuilder.setTitle(StringResources.error);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setPositiveButton(getActivity().getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                ScreenView screenView = (ScreenView) SessionManager.getInstance().getActivity();
                screenView.handleBack();

            }
        });
        dialogBuilder.show();
    }

    @Override
    public void setFullscreen(boolean fullscreen) {
        // Adding FLAG_TRANSLUCENT_STATUS lets content draw under the status bar; the presenter
        // turns it on in onViewCreated.
        if(fullscreen) {
            getActivity().getWindow().addFlags(FLAG_TRANSLUCENT_STATUS);
        } else {
            getActivity().getWindow().clearFlags(FLAG_TRANSLUCENT_STATUS);
        }
    }

    @Override
    public void initViews() {
        // The background image loads independently of the sprite timers.
        ImageView background = rootView.findViewById(ResourceIds.background);

        Glide.with(getContext())
                .load(Integer.valueOf(Drawables.splash))
                .into(background);

        // Both views must be found before loadSheetImage runs, because its callback writes their
        // layout params.
        sheetAnimation = rootView.findViewById(ResourceIds.splash_sheet_animation);
        swooshAnimation = rootView.findViewById(ResourceIds.splash_swoosh_animation);

        loadSheetImage();
    }

    @Override
    public void hideLoading() {
        if (isAdded()) ((ScreenView) getActivity()).hideProgress();
    }

    @Override
    public void showAlertDialog(String title, String alertMessage) {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setMessage(alertMessage);
        dialogBuilder.setTitle(title);
        dialogBuilder.setCancelable(false);
        dialogBuilder.setPositiveButton(getActivity().getString(android.R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // alertShown is true when this dialog came from checkLaunchMessage, which held
                // back proceedToNextScreen. OK clears the flag first and then runs the deferred
                // login flow; otherwise the button only dismisses.
                if(getPresenter().isAlertShown()) {
                    dialog.dismiss();
                    getPresenter().setAlertShown(false);
                    proceedToNextScreen();

                }
                dialog.dismiss();
            }
        });
        dialogBuilder.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createPresenter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView must be set before onViewCreated, because initViews searches it for the
        // animation views. attachToRoot is false since the fragment manager adds the view itself.
        rootView = inflater.inflate(LayoutIds.fragment_splash, container, false);

        getPresenter().onViewCreated();
        ((ScreenView) getActivity()).onShown();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The fragment's timers are disposed for good. The presenter only clears its own set,
        // which cancels pending login navigation and the session observation.
        disposables.dispose();
        getPresenter().dispose();
    }

    @Override
    public void showUpdateDialog(String title, String alertMessage) {
        // Shown from checkLaunchMessage when the presenter's version check returns true. Without a
        // resolvable Play Store activity, the user gets the error dialog instead, whose OK goes
        // back.
        if(isAdded()) {
            Runnable user_ok = new Runnable() {
                @Override
                public void run() {
                    getPresenter().openPlayStore();

                }
            };

            ScreenView screenView = (ScreenView) SessionManager.getInstance().getActivity();
            if(getPresenter().isPlayStoreAvailable()) {
                screenView.showConfirmDialog(title, alertMessage, user_ok);
            } else {
                showErrorDialog(getString(StringResources.enable_google_play));
            }
        }
    }

    @Override
    public void navigateWithoutLogin() {
        // Replaces the splash with the feature's main fragment, getFragment rather than the tab
        // variant used by continueWithSession. Called when offline, when no saved token exists,
        // and when login fails.
        ScreenView screenView = (ScreenView) SessionManager.getInstance().getActivity();

        screenView.resetNavigation();
        screenView.popFragment(SessionManager.getInstance().getCarWashFeature().getFragment(), false, false);
    }

    /**
     * Recomputes the per-frame size from whichever swoosh bitmap arrived: width / 24 truncated,
     * full height.
     */
    private void sizeSwoosh(@NonNull Bitmap bitmap) {
        swooshWidth = bitmap.getWidth() / SWOOSH_FRAME_COUNT;
        swooshHeight = bitmap.getHeight();

        applySwooshLayout();
        swooshAnimation.setFrameSize(swooshWidth, swooshHeight);
    }

    /**
     * Plays the swoosh strip once and, on completion, resets to frame 0 and pops to the tab
     * fragment; no presenter calls are made on this path.
     */
    private void animateSheet(@NonNull Bitmap bitmap) {
        sizeSwoosh(bitmap);

        disposables.add(
                buildSwooshTimer()
                        .doOnComplete(() -> {
                            swooshAnimation.setFrame(0, bitmap);
                            continueWithSession();
                        })
                        .subscribe(integer -> swooshAnimation.setFrame(integer, bitmap))
        );
    }

    private void animateSwoosh(@NonNull Bitmap bitmap) {
        sizeSwoosh(bitmap);
        // checkLaunchMessage may show a launch dialog and set alertShown; proceedToNextScreen runs
        // here only when it did not. The update dialog does not set the flag, so login still
        // proceeds behind it.
        if (isAdded()) {
            getPresenter().checkLaunchMessage();

            if(!getPresenter().isAlertShown()) {
                proceedToNextScreen();
            }
        }

        // The timer starts after the login calls and on completion only rewinds to frame 0.
        // Navigation comes from checkLogin, whose empty-token delay of 42 * 24 = 1008 ms matches
        // this animation's length.
        disposables.add(
                buildSwooshTimer()
                        .doOnComplete(() -> swooshAnimation.setFrame(0, bitmap))
                        .subscribe(integer -> swooshAnimation.setFrame(integer, bitmap))
        );
    }

}
