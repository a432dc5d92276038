/*
 * Shows a list in which each row is an image slider for one ProductData. onBindViewHolder gives
 * the row's ViewPager a new ImagePagerAdapter over that product's image URLs and links a
 * CircleIndicator to the pager. The indicator's DataSetObserver is then registered on the pager
 * adapter, so later notifications from that adapter reach the indicator.
 */
package app.product.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.pelrerio.shopperzIndia.R;

import app.product.model.ProductData;
import kotlin.jvm.internal.Intrinsics;
import me.relex.circleindicator.CircleIndicator;

import java.util.ArrayList;

public final class ProductImageAdapter extends RecyclerView.Adapter<ProductImageAdapter.ImagesHolder> {
    public Context context;
    public ArrayList<ProductData> images;

    public static final class ImagesHolder extends RecyclerView.ViewHolder {
        public ImagesHolder(View itemView) {
            super(itemView);
            Intrinsics.checkNotNullParameter(itemView, "itemView");
        }
    }

    @Override
    public void onBindViewHolder(ProductImageAdapter.ImagesHolder imagesHolder, int p) {
        ImagesHolder holder = imagesHolder;
        Intrinsics.checkNotNullParameter(holder, "holder");
        // A new pager adapter is built on every bind, so a recycled row never keeps the images of
        // the product it showed before.
        ImagePagerAdapter imagePagerAdapter = new ImagePagerAdapter(this.context, this.images.get(p).getImages());
        ((ViewPager) holder.itemView.findViewById(R.id.vp_slider)).setAdapter(imagePagerAdapter);
        ((CircleIndicator) holder.itemView.findViewById(R.id.indicator)).setViewPager((ViewPager) holder.itemView.findViewById(R.id.vp_slider));
        // The observer is taken from the indicator rather than created here.
        DataSetObserver dataSetObserver = ((CircleIndicator) holder.itemView.findViewById(R.id.indicator)).getDataSetObserver();
        // The observer is registered on the new adapter built in this bind, not on an earlier one.
        imagePagerAdapter.registerDataSetObserver(dataSetObserver);
    }

    @Override
    public ProductImageAdapter.ImagesHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        ViewGroup parent = viewGroup;
        Intrinsics.checkNotNullParameter(parent, "parent");
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_list_product_images,
                parent, false);
        Intrinsics.checkNotNullExpressionValue(v, "v");
        // Each holder wraps a row that contains both the ViewPager and the CircleIndicator that
        // onBindViewHolder looks up.
        return new ImagesHolder(v);
    }

    public ProductImageAdapter(Context context, ArrayList<ProductData> arrayList) {
        super();
        ArrayList<ProductData> list = arrayList;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(list, "arrayList");
        this.context = context;
        this.images = list;
    }

    @Override
    public int getItemCount() {
        return this.images.size();
    }
}
