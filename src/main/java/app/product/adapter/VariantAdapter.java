/*
 * Lists a product's sizes as radio-style rows from row_similar_product, each showing the size
 * name. The row whose id equals selectedId is checked and given the selected background, and every
 * other row is unchecked with the plain background. Row clicks go to a VariantClickListener built
 * with this adapter and the row position.
 */
package app.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrerio.shopperzIndia.R;

import java.util.ArrayList;

import app.product.model.ProductSize;

public final class VariantAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<ProductSize> variants;

    /**
     * Compared with each ProductSize id in onBindViewHolder. Until it is assigned it holds 0, so
     * only a size with id 0 would show as selected.
     */
    public int selectedId;

    public static final class VariantViewHolder extends RecyclerView.ViewHolder {
        public VariantViewHolder(View view) {
            super(view);
        }
    }

    public VariantAdapter(Context context, ArrayList<ProductSize> arrayList) {
        this.context = context;
        this.variants = arrayList;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i2) {
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_similar_product, viewGroup, false);
        return new VariantViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return this.variants.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ((TextView) holder.itemView.findViewById(R.id.txtTitle)).setText(variants.get(position).getSizeName());

        // Both branches set the radio state and the background. Recycled holders would otherwise
        // keep the previous row's look.
        if (selectedId == variants.get(position).getId()) {
            ((RadioButton) holder.itemView.findViewById(R.id.rdoSelected)).setChecked(true);
            ((RelativeLayout) holder.itemView.findViewById(R.id.container)).setBackgroundResource(R.drawable.about_tble_selected_layout);
        } else {
            ((RadioButton) holder.itemView.findViewById(R.id.rdoSelected)).setChecked(false);
            ((RelativeLayout) holder.itemView.findViewById(R.id.container)).setBackgroundResource(R.drawable.about_table_layout);
        }


        holder.itemView.setOnClickListener(new VariantClickListener(this, position));


    }
}
