/*
 * Defines a contract for creating and binding one extra row's view holder. It fixes view-type ids
 * for header and empty rows, and supplies a bare holder for wrapping an empty view.
 */
package com.pelnono.program.ui.property.activites.annualplan.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

public interface ViewProducer {

    int VIEW_TYPE_HEADER = 0x20000000;

    int VIEW_TYPE_EMPTY = 0x40000000;


    RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent);


    void onBindViewHolder(RecyclerView.ViewHolder holder);


    public class DefaultEmptyViewHolder extends RecyclerView.ViewHolder {

        public DefaultEmptyViewHolder(View itemView) {
            super(itemView);
        }
    }
}
