/*
 * Binds a list of site content entries to RecyclerView rows, showing each entry's title above its
 * content text; the list arrives only through swapData, and until then the adapter reports zero
 * rows.
 */
package com.zenvidex.app.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenvidex.app.R;
import com.zenvidex.app.model.SiteContentEntity;

import java.util.List;

public class SiteContentListAdapter extends RecyclerView.Adapter<SiteContentListAdapter.MyViewHolder> {


    /**
     * Holds the caller's list as given and stays null until swapData runs.
     */
    private List<SiteContentEntity> siteContentEntityList;


    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.site_content_list, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        SiteContentEntity siteContentEntity = siteContentEntityList.get(position);
        holder.txtTitle.setText(siteContentEntity.title);
        holder.txtSubTitle.setText(siteContentEntity.content);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder is not reached before swapData.
        return siteContentEntityList == null? 0 :siteContentEntityList.size();
    }

    public void swapData(List<SiteContentEntity> siteContentEntities){
        siteContentEntityList = siteContentEntities;
        // Every row is redrawn, since no finer change information is kept.
        notifyDataSetChanged();
    }


    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView txtTitle, txtSubTitle;

        public MyViewHolder(View view) {
            super(view);
            txtTitle = view.findViewById(R.id.txtTitle);
            txtSubTitle = view.findViewById(R.id.txtSubTitle);
        }
    }


}
