package androidx.fragment;

/**
 * View ID resources for use in the androidx.fragment library.
 */
public final class R$id {
    /**
     * Not final, so callers read the current value instead of inlining it.
     */
    public static int fragment_container_view_tag = 0x7f0800dd;
    public static int special_effects_controller_view_tag = 0x7f0801d9;
    public static int visible_removing_fragment_view_tag = 0x7f080247;

    private R$id() { }  // non-instantiable
}
