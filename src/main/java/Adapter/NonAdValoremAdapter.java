/*
 * Lists non-ad-valorem items, each row showing the taxing authority and the currency-formatted tax
 * amount. onCreateViewHolder inflates the shared two-column cell, and onBindViewHolder fills it
 * from the item at the row's position. Rows have no click handling.
 */
package Adapter;

import Model.NonAdValorem;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblatix.desototaxCollector.R;

import java.util.ArrayList;

import utils.Config;

public class NonAdValoremAdapter extends RecyclerView.Adapter<NonAdValoremAdapter.NonAdValoremHolder> {
    Context context;
    ArrayList<NonAdValorem> values;


    public NonAdValoremAdapter(Context context, ArrayList<NonAdValorem> values) {
        this.context = context;
        this.values = values;
    }

    @Override
    public NonAdValoremHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This is the same layout DueListAdapter uses, so both adapters rely on the ids tv_rc_desc
        // and tv_rc_amt.
        View v = LayoutInflater.from(context).inflate(R.layout.cell_nonadvol, parent, false);
        return new NonAdValoremHolder(v);
    }

    @Override
    public void onBindViewHolder(NonAdValoremHolder holder, int position) {
        NonAdValorem nonAdValorem = values.get(position);
        // The authority text goes in the description slot. Only the amount is passed through
        // Config.formatCurrency.
        holder.mTvDesc.setText(nonAdValorem.getTaxingAuthority());
        String formatAmount = Config.formatCurrency(nonAdValorem.getTaxAmount());
        holder.mTvAmt.setText(formatAmount);
    }

    @Override
    public int getItemCount() {
        return values.size();
    }

    /**
     * Caches the description and amount views once per inflated row.
     */
    class NonAdValoremHolder extends RecyclerView.ViewHolder {
        TextView mTvDesc;
        TextView mTvAmt;


        public NonAdValoremHolder(View itemView) {
            super(itemView);
            mTvDesc = (TextView) itemView.findViewById(R.id.tv_rc_desc);
            mTvAmt = (TextView) itemView.findViewById(R.id.tv_rc_amt);
        }
    }
}
