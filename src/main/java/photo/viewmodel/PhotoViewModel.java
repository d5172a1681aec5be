/*
 * Wraps one PhotoEntry and its list position for data binding, reading fields straight from the
 * entry and writing comment edits back to it.
 */
package photo.viewmodel;

import com.synotia.service.data.model.PhotoEntry;

import androidx.databinding.BaseObservable;

public class PhotoViewModel extends BaseObservable {

    private final int position;
    private final PhotoEntry entry;

    public PhotoViewModel(int position, PhotoEntry entry) {

        this.position = position;
        this.entry = entry;
    }

    public String getComment() {
        return entry.getComment();
    }

    public String getImageFilePath() {
        return entry.getImageFilePath();
    }

    public String getImageId() {
        return entry.getImageId();
    }

    public boolean hasComment() {
        // Only null counts as no comment; an empty string still returns true.
        return entry.getComment() != null;
    }

    public boolean isRejected() {
        return entry.getStatus() == PhotoEntry.Status.REJECTED;
    }

    public PhotoEntry getEntry() {
        return entry;
    }

    public int getPosition() {
        return position;
    }

    public void setComment(String comment) {
        // The entry is changed in place, so any other holder of this PhotoEntry sees the new
        // comment.
        entry.setComment(comment);
        notifyPropertyChanged(7);
        notifyPropertyChanged(32);
    }
}
