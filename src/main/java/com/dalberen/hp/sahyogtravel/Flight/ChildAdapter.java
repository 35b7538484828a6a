/*
 * Declares an empty class with no fields or methods.
 */
package com.dalberen.hp.sahyogtravel.Flight;

public class ChildAdapter {
}
