/*
 * Observable pager state, made of a step list and the current index, with next and previous checks
 * derived for data binding. setSteps must run before hasNext, which reads the list size.
 */
package app.stepdata;

import androidx.databinding.BaseObservable;

import com.synotia.service.data.model.StepWrapper;

import java.util.List;

public class StepPagerViewModel extends BaseObservable {

    private List<StepWrapper> steps;
    private int position;

    public int getPosition() {
        return position;
    }

    public int getNextPosition() {
        return this.position + 1;
    }

    public boolean hasNext() {
        // With 3 steps, position 1 gives next position 2 and true, while position 2 gives 3 and
        // false.
        return getNextPosition() < this.steps.size();
    }

    public boolean hasPrevious() {
        return this.position > 0;
    }

    public void setPosition(int position) {
        // The value is stored as given, with no range check against steps.
        this.position = position;

        // generated data binding property ids
        notifyPropertyChanged(10);
        notifyPropertyChanged(11);
        notifyPropertyChanged(23);
        notifyPropertyChanged(24);
    }

    public void setSteps(List<StepWrapper> steps) {
        this.steps = steps;

        notifyPropertyChanged(51);
    }
}
