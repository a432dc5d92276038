// Stand-in for AndroidX Fragment's FragmentManager: holds the fragments of one FragmentActivity, runs committed
// transactions, keeps the back stack and moves every fragment to the host's lifecycle state.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

public class FragmentManager {
    public static final int POP_BACK_STACK_INCLUSIVE = 1;

    private final FragmentActivity host;
    private int state = Fragment.INITIALIZING;
    private final ArrayList<Fragment> added = new ArrayList<>();
    private final ArrayList<FragmentTransaction> backStack = new ArrayList<>();
    private final ArrayList<Runnable> pending = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable execPending = this::execPendingActions;

    FragmentManager(FragmentActivity host) {
        this.host = host;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public int getBackStackEntryCount() {
        return backStack.size();
    }

    /** Pops the top entry, or all entries with POP_BACK_STACK_INCLUSIVE (the callers pass no name). Runs on the
     *  main looper. */
    public void popBackStack(String name, int flags) {
        // name is ignored, unlike AndroidX, which pops down to the entry with that name.
        enqueue(() -> popBackStackState((flags & POP_BACK_STACK_INCLUSIVE) != 0));
    }

    void enqueue(Runnable action) {
        pending.add(action);
        handler.removeCallbacks(execPending);
        handler.post(execPending);
    }

    void execPendingActions() {
        while (!pending.isEmpty()) {
            pending.remove(0).run();
        }
    }

    boolean popBackStackState(boolean inclusive) {
        if (backStack.isEmpty()) return false;
        int index = inclusive ? 0 : backStack.size() - 1;
        while (backStack.size() > index) {
            undo(backStack.remove(backStack.size() - 1));
        }
        return true;
    }

    void dispatch(int newState) {
        execPendingActions();
        state = newState;
        for (Fragment f : new ArrayList<>(added)) {
            f.moveToState(target(f));
        }
    }

    private int target(Fragment f) {
        return f.detached ? Math.min(state, Fragment.CREATED) : state;
    }

    void execute(FragmentTransaction t) {
        for (FragmentTransaction.Op op : t.ops) {
            switch (op.cmd) {
                case FragmentTransaction.REPLACE:
                    op.replaced.clear();
                    for (Fragment old : new ArrayList<>(added)) {
                        if (old.containerId == op.containerId && old != op.fragment) {
                            op.replaced.add(old);
                            remove(old);
                        }
                    }
                    // fall through: the new fragment is added like ADD
                case FragmentTransaction.ADD:
                    add(op.fragment, op.containerId);
                    break;
                case FragmentTransaction.DETACH:
                    setDetached(op.fragment, true);
                    break;
                case FragmentTransaction.ATTACH:
                    setDetached(op.fragment, false);
                    break;
            }
        }
        if (t.addToBackStack) backStack.add(t);
    }

    private void undo(FragmentTransaction t) {
        for (int i = t.ops.size() - 1; i >= 0; i--) {
            FragmentTransaction.Op op = t.ops.get(i);
            switch (op.cmd) {
                case FragmentTransaction.ADD:
                case FragmentTransaction.REPLACE:
                    remove(op.fragment);
                    for (Fragment old : op.replaced) add(old, old.containerId);
                    break;
                case FragmentTransaction.DETACH:
                    setDetached(op.fragment, false);
                    break;
                case FragmentTransaction.ATTACH:
                    setDetached(op.fragment, true);
                    break;
            }
        }
    }

    private void add(Fragment f, int containerId) {
        if (added.contains(f)) throw new IllegalStateException("Fragment already added: " + f);
        f.containerId = containerId;
        f.host = host;
        f.detached = false;
        added.add(f);
        f.moveToState(target(f));
    }

    private void remove(Fragment f) {
        if (added.remove(f)) {
            // Always runs onDestroy and onDetach, even for a removal recorded on the back stack;
            // AndroidX keeps such a fragment in the created state and destroys only its view.
            f.moveToState(Fragment.INITIALIZING);
            f.host = null;
        }
    }

    private void setDetached(Fragment f, boolean detached) {
        f.detached = detached;
        if (added.contains(f)) f.moveToState(target(f));
    }
}
