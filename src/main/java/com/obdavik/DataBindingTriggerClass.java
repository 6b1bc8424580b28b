/*
 * An empty public class with no fields, methods or state.
 */
package com.obdavik;

public class DataBindingTriggerClass
{
}
