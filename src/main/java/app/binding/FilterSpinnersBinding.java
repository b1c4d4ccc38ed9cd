/*
 * Abstract binding that holds four Spinner views as public final fields and passes only the root
 * view on to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.Spinner;

import databinding.ViewDataBinding;

public abstract class FilterSpinnersBinding extends ViewDataBinding {
    public final Spinner firstSpinner;
    public final Spinner fourthSpinner;
    public final Spinner secondSpinner;
    public final Spinner thirdSpinner;

    /**
     * Arguments bind in order, from spinner to firstSpinner through spinner4 to fourthSpinner.
     */
    public FilterSpinnersBinding(View view, Spinner spinner, Spinner spinner2, Spinner spinner3, Spinner spinner4) {
        super(null, view, 0);
        this.firstSpinner = spinner;
        this.secondSpinner = spinner2;
        this.thirdSpinner = spinner3;
        this.fourthSpinner = spinner4;
    }
}
