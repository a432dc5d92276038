/*
 * Pages banner images in a ViewPager, one inflated slider view per BannerItem, with images loaded
 * by Glide. Tapping a banner opens ProductByCategoryActivity using that banner's category keys and
 * name. Pages are added to and removed from the container by the adapter itself, because
 * PagerAdapter leaves that work to its subclass.
 */
package app.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.pelrerio.shopperzIndia.R;
import com.pelrerio.shoppingapp.product.ProductByCategoryActivity;

import app.home.dashboard.model.BannerItem;

import java.util.ArrayList;

public class BannerSliderAdapter extends PagerAdapter {
    public Context context;
    public ArrayList<BannerItem> banners;
    public LayoutInflater inflater;

    public BannerSliderAdapter(Context context, ArrayList<BannerItem> arrayList) {
        this.context = context;
        this.banners = arrayList;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // instantiateItem returns the inflated view itself as the page key, so an identity check
        // is enough to match a page to its view.
        return view == obj;
    }

    @Override
    public int getCount() {
        return this.banners.size();
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        // The inflater is looked up again on every call and kept in the field, so it is set only
        // after the first page has been created.
        this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View inflate = this.inflater.inflate(R.layout.layout_slider, viewGroup, false);
        final ImageView imageView = (ImageView) inflate.findViewById(R.id.im_slider);
        com.bumptech.glide.Glide.with(context.getApplicationContext()).load(banners.get(i).getBannerImage()).into(imageView);
        // A final copy of the index lets the anonymous listener read it; the banner is looked up
        // again from the list when the user taps.
        final int position = i;

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the category key as "catid", the banner name as "cattitle" and the
                // subcategory key as "subid".
                context.startActivity(new Intent(context, ProductByCategoryActivity.class).putExtra("catid", banners.get(position).getProductCategoryKey()).putExtra("cattitle", banners.get(position).getBannerName()).putExtra("subid", banners.get(position).getProductSubCategoryKey()));
            }
        });


        // The page has to be attached here; destroyItem later removes this same view, which it
        // receives back as obj.
        viewGroup.addView(inflate);
        return inflate;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        viewGroup.removeView((View) obj);
    }
}
