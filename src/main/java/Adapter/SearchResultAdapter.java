/*
 * Lists search results with the owner name, the tax bill number and a property label. The label
 * joins roll type, property number and tax year with spaces. On tablets a fourth view also shows
 * the first address line. Tablet mode is read from SearchFragmentActivity's shared instance both
 * when a holder is built and when it is bound, so the address view is looked up and filled only in
 * that mode. Row taps go to an optional OnSearchResultClickListener together with the position.
 */
package Adapter;

import Model.ResultsList;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.oblatix.desototaxCollector.R;
import com.oblatix.desototaxCollector.SearchFragmentActivity;

import java.util.ArrayList;

public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.SearchResultHolder> {
    Context context;
    ArrayList<ResultsList> values;
    /**
     * Stays null until set. While it is null, row taps do nothing.
     */
    OnSearchResultClickListener onSearchResultClickListener;

    public SearchResultAdapter(Context context, ArrayList<ResultsList> values) {
        this.context = context;
        this.values = values;
    }

    @Override
    public SearchResultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.cell_searchresult, parent, false);
        return new SearchResultHolder(v);
    }

    public void setOnSearchResultClickListener(OnSearchResultClickListener onSearchResultClickListener) {
        this.onSearchResultClickListener = onSearchResultClickListener;
    }

    @Override
    public void onBindViewHolder(SearchResultHolder holder, int position) {
        // If no list is held, binding writes nothing and the row keeps its previous text.
        if (values != null) {
            holder.mOwnerName.setText(values.get(position).getNAME());
            holder.mTaxBillno.setText(values.get(position).getTAXBILLNO());
            // Builds the label in the order roll type, property number, year. Roll R and property
            // 77 give "R 77 " followed by the year.
            holder.mPropertyNo.setText(values.get(position).getROLLTYPE() + " " + values.get(position).getPROPERTYNO() + " " + values.get(position).getTAXYEAR());
            // This relies on isTablet having the same value as when the holder was built, because
            // mAddr is assigned only in that case.
            if (SearchFragmentActivity.defaultInstance().isTablet) {
                holder.mAddr.setText(values.get(position).getADDR1());
            }
        }
    }


    @Override
    public int getItemCount() {
        return values.size();
    }

    class SearchResultHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView mOwnerName;
        TextView mTaxBillno;
        TextView mPropertyNo;
        TextView mAddr;


        public SearchResultHolder(View itemView) {
            super(itemView);
            mOwnerName = (TextView) itemView.findViewById(R.id.tv_srchrsult_name);
            mTaxBillno = (TextView) itemView.findViewById(R.id.tv_srchrsult_taxbillno);
            mPropertyNo = (TextView) itemView.findViewById(R.id.tv_srchrsult_prptyno);
            // On phones no address view is looked up, so mAddr stays null.
            if (SearchFragmentActivity.defaultInstance().isTablet) {
                mAddr = (TextView) itemView.findViewById(R.id.tv_srchrsult_addr);
            }
            // The whole row is clickable, and the holder handles the tap itself.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {

            // The position passed is the holder's current position, so the listener can index the
            // same results list.
            if (onSearchResultClickListener != null) {
                onSearchResultClickListener.OnSearchResultClicked(view, getPosition());
            }
        }
    }

    public interface OnSearchResultClickListener {
        void OnSearchResultClicked(View view, int position);
    }
}
