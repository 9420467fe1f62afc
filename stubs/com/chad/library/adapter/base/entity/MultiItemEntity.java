// Stand-in for the RecyclerView adapter helper library's multi-type item interface, which no registry here serves.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
