/*
 * Lists return records, one card per ReturnRecord inflated from layout_return_info. Each card has
 * five text fields, each set to a fixed label plus the record's value. The adapter keeps the
 * caller's list by reference, and getItemCount reads its current size.
 */
package app.orders.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelrerio.shopperzIndia.R;

import app.network.model.ReturnRecord;

import java.util.ArrayList;

public final class ReturnInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Read on every bind and count, so code that changes this list must notify the adapter
     * afterwards.
     */
    public ArrayList<ReturnRecord> returnData;

    public ReturnInfoAdapter(ArrayList<ReturnRecord> returnData) {
        this.returnData = returnData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        final View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.layout_return_info, viewGroup, false);
        // The holder stores no child views, so onBindViewHolder looks each TextView up by id on
        // every bind.
        return new ReturnInfoViewHolder(v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // position lies between 0 and getItemCount() - 1, which is the size of returnData.
        ReturnRecord record = returnData.get(position);
        TextView txtReturnDate = holder.itemView.findViewById(R.id.txtReturnDate);
        // String concatenation turns a null value into the text "null"; a value of R12 from
        // getReturnNo would show as "Return No : R12".
        txtReturnDate.setText("Return Date : " + record.getReturnDate());
        TextView txtReturnNo = holder.itemView.findViewById(R.id.txtReturnNo);
        txtReturnNo.setText("Return No : " + record.getReturnNo());
        TextView txtInvoiceNo = holder.itemView.findViewById(R.id.txtInvoiceNo);
        txtInvoiceNo.setText("Invoice No : " + record.getInvoiceNo());
        TextView txtReturnStatus = holder.itemView.findViewById(R.id.txtReturnStatus);
        txtReturnStatus.setText("Status : " + record.getReturnStatus());
        TextView txtReturnTotal = holder.itemView.findViewById(R.id.txtReturnTotal);
        txtReturnTotal.setText("Grand Total : " + record.getGrandTotal());
    }

    @Override
    public int getItemCount() {
        return returnData.size();
    }

    /**
     * Wraps only itemView; the text views are found again on each bind.
     */
    public static final class ReturnInfoViewHolder extends RecyclerView.ViewHolder {

        public ReturnInfoViewHolder(View view) {
            super(view);
        }

    }
}
