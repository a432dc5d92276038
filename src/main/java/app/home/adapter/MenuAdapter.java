/*
 * Lists drawer menu titles in a RecyclerView, one text row per string. Each row's click goes to a
 * DrawerItemClickListener built with this adapter and the row position.
 */
package app.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrerio.shopperzIndia.R;

import java.util.ArrayList;

public final class MenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Row titles, shown in list order; the position passed to the click listener indexes this
     * list.
     */
    public ArrayList<String> items;
    public Context context;


    public MenuAdapter(Context context, ArrayList<String> arrayList) {
        super();

        this.context = context;
        this.items = arrayList;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.row_menu_item, viewGroup, false);
        return new MenuViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos) {

        ((TextView) ((MenuViewHolder) viewHolder).itemView.findViewById(R.id.txtTitle)).setText(items.get(pos));
        // A new listener is set on each bind so that a recycled row reports its current position.
        viewHolder.itemView.setOnClickListener(new DrawerItemClickListener(this,pos));

    }

    public static final class MenuViewHolder extends RecyclerView.ViewHolder {
        public MenuViewHolder(View itemView) {
            super(itemView);
        }
    }
}
