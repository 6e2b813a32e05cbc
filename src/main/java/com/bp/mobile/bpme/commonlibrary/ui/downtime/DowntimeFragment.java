/*
 * Shows the downtime screen and, while its view exists, gives the host activity a screen action
 * that only logs a message, so that action has no effect during downtime. The host must implement
 * ScreenView; the callback is installed in onCreateView and cleared in onDestroyView.
 */
package com.bp.mobile.bpme.commonlibrary.ui.downtime;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.bp.mobile.bpme.commonlibrary.LayoutIds;
import com.bp.mobile.bpme.commonlibrary.mainview.ActionCallback;
import com.bp.mobile.bpme.commonlibrary.mainview.ScreenView;
import com.bp.mobile.bpme.commonlibrary.utils.logging.Logger;

public class DowntimeFragment extends Fragment {

    public static DowntimeFragment newInstance() { return new DowntimeFragment(); }

    public DowntimeFragment() { }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A do-nothing callback rather than null, so the host still has a target to run while the
        // downtime screen is shown.
        ActionCallback actionCallback = new ActionCallback() {
            @Override
            public void run() {
                Logger.formatMessage("DowntimeFragment", "do nothing in this case");
            }
        };

        ((ScreenView)getActivity()).setScreenTarget(actionCallback);
        View view = inflater.inflate(LayoutIds.fragment_downtime, container, false);

        return view;
    }

    @Override
    public void onDestroyView() {
        // The no-op target is withdrawn once the view is destroyed, so the host keeps no callback
        // from this screen.
        super.onDestroyView();
        ((ScreenView)getActivity()).setScreenTarget((ActionCallback) null);
    }
}
