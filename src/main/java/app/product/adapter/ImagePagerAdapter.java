/*
 * ViewPager adapter that builds one page per URL in imageUrls: it inflates the slider layout and
 * loads the URL into its ImageView with Glide. The page View is also the key object.
 * instantiateItem adds it to the container and returns it, isViewFromObject compares by identity,
 * and destroyItem removes that same view.
 */
package app.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.pelrerio.shopperzIndia.R;

import java.util.ArrayList;

public class ImagePagerAdapter extends PagerAdapter {
    public Context context;
    public ArrayList<String> imageUrls;
    public LayoutInflater inflater;

    public ImagePagerAdapter(Context context, ArrayList<String> arrayList) {
        this.context = context;
        this.imageUrls = arrayList;
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int p, Object obj) {
        viewGroup.removeView((View) obj);
    }

    @Override
    public int getCount() {
        return this.imageUrls.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // Identity comparison works because instantiateItem returns the page view itself as the
        // key.
        return view == obj;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int p) {
        // The inflater is fetched again and stored on every page creation, and the field is
        // overwritten each time.
        LayoutInflater from = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.inflater = from;
        View view = from.inflate(R.layout.layout_slider, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.im_slider);
        // Loading through the application context ties this Glide request to the application
        // rather than to an Activity.
        Glide.with(this.context.getApplicationContext()).load(this.imageUrls.get(p)).into(imageView);
        // PagerAdapter leaves adding the page to the container to the adapter, and destroyItem
        // undoes it.
        container.addView(view);
        return view;
    }
}
