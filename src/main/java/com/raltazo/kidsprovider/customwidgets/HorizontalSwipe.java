/*
 * Shows one item of a list at a time, with next and back buttons to step through it. Every path
 * that changes selectedIndex (initSwipe, the two button clicks, moveToPosition and setSelectedID)
 * then calls validateChanges. That method clamps the index, decides which buttons are visible,
 * shows the item's value and notifies the OnSwipeListener. Call initSwipe with a non-empty list
 * before moving; clearElements empties the list again.
 */
package com.raltazo.kidsprovider.customwidgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.raltazo.kidsprovider.R;
import com.raltazo.kidsprovider.beans.ItemValueBean;

import java.util.ArrayList;

public class HorizontalSwipe extends RelativeLayout{

	/**
	 * -1 means nothing is selected, and getSelectedID then returns -1.
	 */
	private int selectedIndex=-1;
	private ArrayList<ItemValueBean> items;
	private TextView tvItem;
	private Button btnNext,btnBack;
	private OnSwipeListener swipeListener;
	/**
	 * Kept apart from items for clamping; it stays 0 after clearElements, so moveToPosition
	 * returns early.
	 */
	private int itemsSize;
	
	public HorizontalSwipe(Context context) {
		this(context,null);
	}

	public HorizontalSwipe(Context context,AttributeSet attr){
		super(context,attr);
		LayoutInflater.from(getContext()).inflate(R.layout.layout_horizontal_trigger,this);
		btnNext=(Button)findViewById(R.id.btnNavigateNext);
		btnBack=(Button)findViewById(R.id.btnNavigateBack);
		tvItem=(TextView)findViewById(R.id.tvNavigationSelectedItem);
		
		setListeners();
	}
	
	public void clearElements(){
		items=new ArrayList<ItemValueBean>();
		selectedIndex=-1;
		itemsSize=0;
		btnNext.setVisibility(View.INVISIBLE);
		btnBack.setVisibility(View.INVISIBLE);
		tvItem.setText("");
	}
	
	public void initSwipe(ArrayList<ItemValueBean> items){
		initSwipe(items,true);
	}
	
	/**
	 * A null or empty list is stored but leaves the index, the size and the display as they were.
	 * Passing false updates the display without calling the listener.
	 */
	public void initSwipe(ArrayList<ItemValueBean> items, Boolean triggerEvent){
    	this.items=items;
        if(items!=null && items.size()>0){
        	this.selectedIndex=0;
        	this.itemsSize=this.items.size();
        	validateChanges(triggerEvent);
        }
	}
	
	private void setListeners()
    {
    	btnNext.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				selectedIndex++;
				validateChanges();
				
			}
		});
    	btnBack.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				selectedIndex--;
				validateChanges();
			}
		});
    }
	
	private void validateChanges(){
		validateChanges(true);
	}
	
	/**
	 * Example with 3 items: at index 2, next makes it 3, which is clamped back to 2. Next is
	 * hidden, back is shown and the listener fires again with 2.
	 */
	private void validateChanges(Boolean triggerEvent){
		// keep the index within the item list
		if(selectedIndex>=itemsSize)
			selectedIndex=itemsSize-1;
		if(selectedIndex<=0)
			selectedIndex=0;
		
		if(selectedIndex<itemsSize-1)
			btnNext.setVisibility(View.VISIBLE);
		else
			btnNext.setVisibility(View.INVISIBLE);
		
		if(selectedIndex>0)
			btnBack.setVisibility(View.VISIBLE);
		else
			btnBack.setVisibility(View.INVISIBLE);
		
		tvItem.setText(items.get(selectedIndex).itemValue);
		
		if(swipeListener!=null && triggerEvent)
			swipeListener.onValueChange(selectedIndex);
	}
	
	public void moveToPosition(int position){
		if(itemsSize==0)
			return;
		selectedIndex=position;
		validateChanges();
	}
	
	public int getSelectedIndex(){
		return selectedIndex;
	}
	
	
	/**
	 * Each item whose itemID matches runs validateChanges. With duplicate IDs the last match stays
	 * selected and the listener fires once per match; with no match nothing changes.
	 */
	public void setSelectedID(int ID){
		for(int ind=0;ind<items.size(); ind++){
			if(ID==items.get(ind).itemID){
				selectedIndex=ind;
				validateChanges();
			}
		}
	}
	
	public int getSelectedID(){
		if(selectedIndex>=0 && items!=null && items.size()>selectedIndex)
			return items.get(selectedIndex).itemID;
		else
			return -1;
	}
	
	public void setOnSwipeListener(OnSwipeListener listener){
		swipeListener=listener;
	}
	
	public interface OnSwipeListener
	{
		void onValueChange(int newValue);
	}
	
}
