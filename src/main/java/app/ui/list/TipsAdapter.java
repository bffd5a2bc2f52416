/*
 * Shows a list of tip strings, one per row; each row's text is the list item at the same position.
 */
package app.ui.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.gymworkpro.workout.R;

import java.util.ArrayList;

public class TipsAdapter extends RecyclerView.Adapter<TipsAdapter.TipsViewHolder> {

    Context context;
    ArrayList<String> tips;

    public  TipsAdapter(Context context, ArrayList<String> tips){
     this.context = context;
     this.tips = tips;
    }


    @Override
    public TipsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each row is inflated from row_tipslayoutm without being attached to the parent, because
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_tipslayoutm,parent,false);
        return new TipsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TipsViewHolder holder, int position) {
        holder.tipText.setText(tips.get(position));
    }

    @Override
    public int getItemCount() {
        return tips.size();
    }
    public class TipsViewHolder extends RecyclerView.ViewHolder{

         TextView tipText;
        public TipsViewHolder(View itemView) {
            super(itemView);
            // The TextView is looked up once per holder and reused on every rebind, so binding
            // only changes the text.
            tipText = itemView.findViewById(R.id.tipsText);

        }
    }
}
