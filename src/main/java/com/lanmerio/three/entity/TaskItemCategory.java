/*
 * Flattens a named category into one indexed sequence: the category name comes first, followed by
 * its items in the order they were added.
 */
package com.lanmerio.three.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TaskItemCategory implements Serializable{

	private List<TaskItem> mCategoryItem = new ArrayList<TaskItem>();
	private String mCategoryName;
	public TaskItemCategory(String mCategroyName){
		this.mCategoryName = mCategroyName;
	}
	public String getmCategoryName() {
		return mCategoryName;
	}
	public void addItem(TaskItem item){
		mCategoryItem.add(item);
	}
	/**
	 * Position 0 is the name and position n is item n-1. With two items, getItemCount() is 3; an
	 * index outside 0..count-1 throws IndexOutOfBoundsException.
	 */
	public Object getItem(int position){
		return  position == 0?mCategoryName: mCategoryItem.get(position - 1);
	}
	public int getItemCount(){
		return mCategoryItem.size()+1;
	}
	
	
}
