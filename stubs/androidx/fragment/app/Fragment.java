// Stand-in for AndroidX Fragment's Fragment: its FragmentManager drives the lifecycle (onAttach, onCreateView
// into the container, onViewCreated, onResume and back down through onDestroyView, onDestroy and onDetach) from
// the host FragmentActivity's lifecycle and from the transactions.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    static final int INITIALIZING = 0, CREATED = 1, ACTIVITY_CREATED = 2, RESUMED = 3;

    int state = INITIALIZING;
    FragmentActivity host;
    int containerId;
    boolean detached;
    private Bundle arguments;
    private View view;

    public Fragment() {
    }

    public void setArguments(Bundle args) {
        arguments = args;
    }

    public final Bundle getArguments() {
        return arguments;
    }

    public final Bundle requireArguments() {
        if (arguments == null) throw new IllegalStateException("Fragment " + this + " does not have any arguments.");
        return arguments;
    }

    public final FragmentActivity getActivity() {
        return host;
    }

    public final FragmentActivity requireActivity() {
        if (host == null) throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        return host;
    }

    public final Resources getResources() {
        return requireActivity().getResources();
    }

    public View getView() {
        return view;
    }

    public final View requireView() {
        if (view == null) throw new IllegalStateException("Fragment " + this + " did not return a View from onCreateView() or this was called before onCreateView().");
        return view;
    }

    public void startActivity(Intent intent) {
        requireActivity().startActivity(intent);
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        requireActivity().startActivityFromFragment(this, intent, requestCode);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onAttach(Context context) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    public void onDetach() {
    }

    /** Moves this fragment one step at a time to newState, calling the lifecycle methods on the way. */
    void moveToState(int newState) {
        while (state < newState) {
            switch (state) {
                case INITIALIZING:
                    onAttach(host);
                    break;
                case CREATED:
                    ViewGroup container = host.findViewById(containerId);
                    // savedInstanceState is always null here, because this stub never saves or
                    // restores fragment state; AndroidX passes the saved Bundle when a fragment is
                    // recreated.
                    view = onCreateView(host.getLayoutInflater(), container, null);
                    if (view != null) {
                        container.addView(view);
                        onViewCreated(view, null);
                    }
                    break;
                case ACTIVITY_CREATED:
                    onResume();
                    break;
            }
            state++;
        }
        // Stepping down from RESUMED calls nothing, unlike AndroidX, which calls onPause and
        // onStop before onDestroyView.
        while (state > newState) {
            switch (state) {
                case ACTIVITY_CREATED:
                    onDestroyView();
                    if (view != null && view.getParent() instanceof ViewGroup) {
                        ((ViewGroup) view.getParent()).removeView(view);
                    }
                    view = null;
                    break;
                case CREATED:
                    onDestroy();
                    onDetach();
                    break;
            }
            state--;
        }
    }
}
