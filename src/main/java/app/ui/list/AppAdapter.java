/*
 * Binds a list of Header items to rows that each hold an image, a title and an ad slot, and
 * reports a tapped row's position to a DaySelectListener. Only row 0 requests a banner, and
 * AppAdListener then shows or hides it; every other row hides its slot.
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.gymworkpro.workout.R;

import app.callbacks.DaySelectListener;

import com.veldavio.man.project.Modelm.Header;

import java.util.ArrayList;

public final class AppAdapter extends RecyclerView.Adapter<AppAdapter.AppViewHolder> {

  private Context context;
  private ArrayList<Header> items;
  private DaySelectListener listener;

  public AppAdapter(Context context, ArrayList<Header> items, DaySelectListener listener) {
    this.context = context;
    this.items = items;
    this.listener = listener;
  }

  public static final class AppViewHolder extends RecyclerView.ViewHolder {

    public AppViewHolder(View view) {
      super(view);
    }
  }

  @Override
  public AppViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.layout_item_list_app, parent, false);
    return new AppViewHolder(view);
  }

  @Override
  public int getItemCount() {
    return this.items.size();
  }

    @Override
    public void onBindViewHolder(AppViewHolder holder, int position) {
      Object item = this.items.get(position);
      Header appInfo = (Header) item;
      View view = holder.itemView;
      // The value from getPosition is given to Glide as the image source for imgApp, and the title
      // is written to txtTitleApp.
      Glide.with(this.context).load(appInfo.getPosition()).into((ImageView) view.findViewById(R.id.imgApp));        ((TextView) view.findViewById(R.id.txtTitleApp)).setText(appInfo.getTitle());
      View findViewById = view.findViewById(R.id.adView);
      AdView adView = (AdView) findViewById;
      // Only the first row shows a banner ad
      if (position == 0) {
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new AppAdListener(adView));
      } else {
        adView.setVisibility(View.GONE);
      }
      // The lambda keeps the position passed in at bind time, and a tap on this row sends that
      // number to the listener.
      view.setOnClickListener(it -> onAppClicked(AppAdapter.this,position,it));
    }

    private static void onAppClicked(AppAdapter adapter, int position, View it) {
      adapter.listener.onDaySelected(position);
    }
}
