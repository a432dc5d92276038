// Stand-in for AndroidX Fragment's FragmentTransaction: records add/replace/attach/detach operations,
// which run on commit (posted to the main looper, as in AndroidX) and are undone when popped off the back stack.
package androidx.fragment.app;

import java.util.ArrayList;

public class FragmentTransaction {
    static final int ADD = 1, REPLACE = 2, DETACH = 3, ATTACH = 4;

    static final class Op {
        final int cmd;
        final Fragment fragment;
        final int containerId;
        final ArrayList<Fragment> replaced = new ArrayList<>();

        Op(int cmd, Fragment fragment, int containerId) {
            this.cmd = cmd;
            this.fragment = fragment;
            this.containerId = containerId;
        }
    }

    private final FragmentManager manager;
    final ArrayList<Op> ops = new ArrayList<>();
    boolean addToBackStack;

    FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    FragmentTransaction add(int containerViewId, Fragment fragment) {
        ops.add(new Op(ADD, fragment, containerViewId));
        return this;
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment) {
        ops.add(new Op(REPLACE, fragment, containerViewId));
        return this;
    }

    FragmentTransaction attach(Fragment fragment) {
        ops.add(new Op(ATTACH, fragment, 0));
        return this;
    }

    FragmentTransaction detach(Fragment fragment) {
        ops.add(new Op(DETACH, fragment, 0));
        return this;
    }

    public FragmentTransaction addToBackStack(String name) {
        // The name is not stored, unlike AndroidX, which keeps it for popBackStack by name.
        addToBackStack = true;
        return this;
    }

    /** Schedules the operations on the main looper. */
    public void commit() {
        // A second commit queues the operations again, unlike AndroidX, which throws
        // IllegalStateException.
        manager.enqueue(() -> manager.execute(this));
    }

    void commitNow() {
        manager.execute(this);
    }
}
