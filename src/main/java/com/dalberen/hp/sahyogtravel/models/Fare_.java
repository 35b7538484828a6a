/*
 * Declares a class that has no fields or methods.
 */
package com.dalberen.hp.sahyogtravel.models;

public class Fare_ {

    }
