/*
 * Shows a blocking progress spinner, optionally with a message, over the host activity and removes
 * it again. The views are looked up in onCreateView, and each show or hide method posts its work
 * to the activity's UI thread, so callers may use them from any thread once the view exists.
 * Showing sets FLAG_NOT_TOUCHABLE on the whole activity window, which stops all touch input until
 * hideProgress clears it, so every show should be paired with a hide.
 */
package com.bp.mobile.bpme.commonlibrary.ui.progress;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.bp.mobile.bpme.commonlibrary.Drawables;
import com.bp.mobile.bpme.commonlibrary.LayoutIds;
import com.bp.mobile.bpme.commonlibrary.ResourceIds;

public class ProgressFragment extends Fragment {

    public static ProgressFragment newInstance() { return new ProgressFragment(); }

    public ProgressFragment() { }
    private ProgressBar progressBar;
    private TextView messageView;

    /**
     * Public convenience method for setting a message then progress
     * @param message The message to display
     */
    public void showMessage(final String message){
        // Does nothing when detached; the message is made visible before showProgress so text and
        // spinner appear together, and on the UI thread the nested runOnUiThread in showProgress
        // runs at once.
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                messageView.setVisibility(View.VISIBLE);
                messageView.setText(message);
                messageView.bringToFront();
                showProgress();
            });
        }
    }

    public void showProgress(){
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                // The opaque background drawable sets this mode apart from showProgressOverlay,
                // which leaves whatever background the bar currently has.
                progressBar.setBackground(androidx.core.content.ContextCompat.getDrawable(getActivity(), Drawables.ic_progress_background));
                progressBar.setVisibility(View.VISIBLE);
                // Blocks touches to the whole window, not only to this fragment, until
                // hideProgress clears the flag.
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                progressBar.bringToFront();
            });
        }
    }

    //Meant to display modal spinner with transparent background
    public void showProgressOverlay(){
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                progressBar.setVisibility(View.VISIBLE);
                getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                progressBar.bringToFront();
            });
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.fragment_progress, container, false);
        this.progressBar = view.findViewById(ResourceIds.pb_header_progress);
        this.messageView = view.findViewById(ResourceIds.pb_header_text_view);

        return view;
    }

    public void hideProgress() {
        // Its views exist only from onCreateView (the host hides progress already in its onCreate).
        if (getActivity() != null && progressBar != null) {
            getActivity().runOnUiThread(() -> {
                progressBar.setVisibility(View.GONE);
                messageView.setVisibility(View.GONE);
                // Required reset for background during overlay use
                progressBar.setBackgroundColor(0);
                getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            });
        }
    }
}
