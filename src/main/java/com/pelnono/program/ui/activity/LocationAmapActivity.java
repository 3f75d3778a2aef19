/*
 * Declares an empty class with no members and no superclass.
 */
package com.pelnono.program.ui.activity;

public class LocationAmapActivity  {
}
