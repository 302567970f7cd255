/*
 * Renders voucher transactions as RecyclerView rows, each showing a reference text, a formatted
 * amount with a suffix string, a date, and a color marker that sets negative amounts apart from
 * the rest. The caller supplies a Context for string and color lookups and feeds the list through
 * swapData; until then no rows are shown.
 */
package com.zenvidex.app.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvidex.app.R;
import com.zenvidex.app.data.Repository;
import com.zenvidex.app.model.VoucherEntity;

import java.util.List;

public class TransactionAdapter extends RecyclerView.Adapter<TransactionAdapter.TransactionAdapterViewHolder> {

    /**
     * Used in onBindViewHolder for the suffix string and the two colors.
     */
    private Context context;

    private List<VoucherEntity> transactions;

    public  TransactionAdapter(Context ctx){
        super();
        context = ctx;
    }

    @Override
    public TransactionAdapterViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_transaction_item, parent, false);
        return new TransactionAdapterViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TransactionAdapterViewHolder holder, int position) {
        VoucherEntity entity = transactions.get(position);
        // TextUtils.isEmpty treats null and empty alike, so a missing description falls back to
        // the narration.
        holder.ref.setText(TextUtils.isEmpty(entity.description) ? entity.narration : entity.description);
        holder.amount.setText(Repository.Companion.getNairaValue(String.valueOf(entity.amount)) + context.getString(R.string.uic));
        holder.date.setText(entity.trans_date);
        // Both branches set both colors because recycled holders keep the previous row's colors;
        // for example an amount of -250.0 takes colorAccent, while 0.0 and above take
        // colorPrimary.
        if(entity.amount < 0.0 ){
            holder.type.setBackgroundColor(context.getResources().getColor(R.color.colorAccent));
            holder.amount.setTextColor(context.getResources().getColor(R.color.colorAccent));
        }else{
            holder.type.setBackgroundColor(context.getResources().getColor(R.color.colorPrimary));
            holder.amount.setTextColor(context.getResources().getColor(R.color.colorPrimary));
        }
    }

    public void swapData(List<VoucherEntity> vouchers){
        this.transactions = vouchers;
        // Replaces the list reference and redraws every row.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return transactions == null ? 0 : transactions.size();
    }

    class TransactionAdapterViewHolder extends RecyclerView.ViewHolder{

        View type;
        TextView ref, amount, date;
        public TransactionAdapterViewHolder(View view){
            super(view);
            type = view.findViewById(R.id.type);
            ref = view.findViewById(R.id.tvRef);
            date = view.findViewById(R.id.tvDate);
            amount = view.findViewById(R.id.tvAmount);
        }
    }
}
