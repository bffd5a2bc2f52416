/*
 * Lists thirty days of a plan, each with a "day N" title, a status line and a finish image, and
 * shows a banner ad in the first row only. onBindViewHolder compares the one-based day number with
 * completedDays to mark finished days. For every other day it asks DayProgress.instance for the
 * exercise count of that day in planId. Taps report the row's adapter position through a
 * PositionListener, and completedDays and planId are set once in the constructor.
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.data.DayProgress;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.gymworkpro.workout.R;
import com.veldavio.man.project.Utilsm.PositionListener;

public class DayProgressAdapter extends RecyclerView.Adapter<DayProgressAdapter.DayProgressViewHolder> {

    Context context;

    int planId;

    int completedDays;

    PositionListener listener;

    public DayProgressAdapter(Context context,int completedDays,int planId, PositionListener listener) {
        this.context = context;
        this.listener = listener;
        this.completedDays = completedDays;
        this.planId = planId;
    }

    @Override
    public void onBindViewHolder(DayProgressViewHolder holder, int position) {
        int switcher = position + 1;
        AdView adView =  holder.itemView.findViewById(R.id.adView);


        // Only the first row requests an ad. Its view becomes visible once the ad loads and is set
        // to gone if loading fails.
        if (position == 0) {
            AdRequest adRequest = new AdRequest.Builder().build();

            adView.loadAd(adRequest);
                adView.setAdListener(new AdListener() {
                    @Override
                    public void onAdLeftApplication() {
                    }

                    @Override
                    public void onAdClosed() {
                    }

                    @Override
                    public void onAdFailedToLoad(LoadAdError adError) {
                        adView.setVisibility(View.GONE);

                    }

                    @Override
                    public void onAdLoaded() {
                        adView.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAdOpened() {
                    }
                });

        } else {
            // Rows are recycled, so every other position hides the ad view explicitly. Without
            // this, a holder reused from row 0 would still show the ad.
            adView.setVisibility(View.GONE);

        }

        holder.titleView.setText(context.getString(R.string.day) + " " + switcher);

        // switcher is one-based. With completedDays at 3, days 1 to 3 (positions 0 to 2) show as
        // finished, and day 4 onward shows its exercise count.
        if (switcher <= completedDays) {
            holder.statusView.setText(context.getResources().getString(R.string.finished));
            holder.imageView.setVisibility(View.VISIBLE);
        } else {
            int count = DayProgress.instance.getDayCount(switcher, planId);
            // A day with zero exercises shows a rest label instead of "0 exercises".
            if (count == 0) {
                holder.statusView.setText("Relax");
            } else {
                holder.statusView.setText(count + " " + context.getResources().getString(R.string.exercises));
            }
            // Both branches set the image's visibility, because a recycled holder may still carry
            // the state of a different day.
            holder.imageView.setVisibility(View.GONE);
        }

    }

    @Override
    public DayProgressViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DayProgressViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_exercises, parent, false));
    }

    @Override
    public int getItemCount() {
        // The count is fixed at 30, whatever the values of planId and completedDays.
        return 30;
    }

    public class DayProgressViewHolder extends RecyclerView.ViewHolder {

        TextView titleView, statusView;
        ImageView imageView;
        FrameLayout bannerView;
        public DayProgressViewHolder(@NonNull View itemView) {

            super(itemView);
            titleView = itemView.findViewById(R.id.txtDay);
            statusView = itemView.findViewById(R.id.txtState);
            imageView = itemView.findViewById(R.id.imgFinish);
            bannerView = itemView.findViewById(R.id.bannerContainer);


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    listener.onPositionSelected(getAdapterPosition());
                }
            });

        }
    }
}
