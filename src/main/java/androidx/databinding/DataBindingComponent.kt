package androidx.databinding

/**
 * What the data-binding compiler generates for an app with no binding adapters: an empty component.
 * The runtime 9.0.0 refers to it but does not ship it.
 */
interface DataBindingComponent
