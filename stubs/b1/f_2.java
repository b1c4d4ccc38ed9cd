package b1;

/** Stand-in for androidx.databinding.ObservableField (data-binding runtime not served): t the value, s its callbacks. */
public class f_2 {
    public Object t;
    public g_2 s;
}
