/*
 * Shows the list of order items handed to this fragment in its arguments. onCreateView inflates
 * the layout, and onViewCreated gives the RecyclerView a vertical LinearLayoutManager and a
 * PlacedItemsAdapter that starts empty. If the arguments hold a parcelable list under "data",
 * those OrderItem objects are copied into the adapter and the whole list is redrawn.
 */
package app.orderinfo;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrerio.shopperzIndia.R;

import app.orders.adapter.PlacedItemsAdapter;
import app.orders.model.OrderItem;

import java.util.ArrayList;
import java.util.Objects;

public final class OrderedItemsFragment extends Fragment {

    /**
     * Set in onViewCreated, so it is null until the view exists and gets a new adapter each time
     * the view is recreated.
     */
    public PlacedItemsAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup,
                             Bundle savedInstance) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_ordered_items_list, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstance) {
        super.onViewCreated(view, savedInstance);
        // Once onCreateView has returned, getView() gives the same root as the view parameter, so
        // this finds the list declared in the inflated layout.
        View rootView = getView();
        RecyclerView fragRecyclerview =
                (RecyclerView) (rootView == null ? null : rootView.findViewById(R.id.fragRecyclerview));
        fragRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        FragmentActivity activity = requireActivity();
        ArrayList<OrderItem> orderItems = new ArrayList<>();
        // Starting from an empty list means the screen shows no rows until the argument items are
        // copied in below.
        PlacedItemsAdapter placedItemsAdapter = new PlacedItemsAdapter(activity, orderItems);
        adapter = placedItemsAdapter;

        View contentView = getView();
        RecyclerView recyclerView =
                (RecyclerView) (contentView == null ? null : contentView.findViewById(R.id.fragRecyclerview));
        recyclerView.setAdapter(adapter);
        // Without arguments, or without a "data" entry, the list simply stays empty.
        if (getArguments() != null) {
            ArrayList<OrderItem> argumentItems =
                    requireArguments().getParcelableArrayList("data");
            if (argumentItems != null) {
                ArrayList<OrderItem> items =
                        requireArguments().getParcelableArrayList("data");
                Objects.requireNonNull(items);
                // replace the adapter's contents with the passed items
                adapter.items.clear();
                adapter.items.addAll(items);
                // A full refresh is used because every row may have changed after the
                // clear-and-add.
                adapter.notifyDataSetChanged();
            }
        }
    }
}
