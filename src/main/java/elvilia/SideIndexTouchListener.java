/*
 * Lets a finger on the side index bar scroll the area code list: the bar's measured height is
 * split into equal bands, one per entry, and the touched band picks the entry. Pressing shows the
 * entry's key in an overlay letter view, moving updates it, and lifting or cancelling hides it.
 */
package elvilia;

import android.view.MotionEvent;
import android.view.View;

import com.raldeto.maiysdk.ui.fragment.MLSelectAreaCodeFragment;

public class SideIndexTouchListener implements View.OnTouchListener 
{
	public final MLSelectAreaCodeFragment fragment;
    
	public SideIndexTouchListener(MLSelectAreaCodeFragment frag) 
	{
    	fragment = frag;
    }
	
    @Override
	public boolean onTouch(View view, MotionEvent event) 
    {
    	final int height = fragment.sideIndexView.getMeasuredHeight();
    	// For example height 520 with 26 entries gives 20 px bands, so y = 45 picks entry 2; fewer
    	// pixels than entries makes this zero and the divisions below throw, as does an empty
    	// list.
    	final int section = height / fragment.areaCodes.size();
    	int pos = 0;
    	switch (event.getAction()) 
        {
    		// Down, up and cancel count the pixels below the last full band as the last entry.
    		case MotionEvent.ACTION_DOWN:
    			pos = (int) event.getY();
    			pos = Math.min(pos / section, fragment.areaCodes.size() - 1);
    			fragment.areaCodeList.scrollToPosition(pos);
    			fragment.letterView.setText(fragment.areaCodes.get(pos).getKey());
    			fragment.letterView.setVisibility(View.VISIBLE);
    			break;
    		case MotionEvent.ACTION_UP:
    		case MotionEvent.ACTION_CANCEL:
    			pos = (int) event.getY();
    			pos = Math.min(pos / section, fragment.areaCodes.size() - 1);
    			fragment.areaCodeList.scrollToPosition(pos);
    			fragment.letterView.setVisibility(View.GONE);
    			break;
    		case MotionEvent.ACTION_MOVE:
    			int currentItem = (int) event.getY();
                currentItem = currentItem / section;
    			// Moves outside the bar are ignored instead of clamped.
    			if (currentItem > -1 && currentItem < fragment.areaCodes.size()) 
    			{
    				fragment.areaCodeList.scrollToPosition(currentItem);
    				// 右边字母索引
    				fragment.letterView.setText(fragment.areaCodes.get(currentItem).getKey());
    			}
    			break;
        }
    	return true;
    }
}
