/*
 * Empty Gson model; Gson ignores every field of the matching JSON object.
 */
package com.dalberen.hp.sahyogtravel.models;

public class FrequentFlierNumber__ {

    }
