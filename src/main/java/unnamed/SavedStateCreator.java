/*
 * Rebuilds PagerSlidingTabStrip.SavedState from parcels. The untyped Parcelable.Creator methods
 * forward to typed helpers, and newArray returns an array of nulls of the given size.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.aldedor.ui.widget.PagerSlidingTabStrip;

public class SavedStateCreator implements Parcelable.Creator {

	public PagerSlidingTabStrip.SavedState newSavedState(Parcel parcel) {
		// The second constructor argument is passed as null.
		return new PagerSlidingTabStrip.SavedState(parcel, null);
	}

	public PagerSlidingTabStrip.SavedState[] newSavedStateArray(int size) {
		return new PagerSlidingTabStrip.SavedState[size];
	}

	@Override
	public Object createFromParcel(Parcel parcel) {
		return newSavedState(parcel);
	}

	@Override
	public Object[] newArray(int size) {
		return newSavedStateArray(size);
	}

}
