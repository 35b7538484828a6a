/*
 * Empty class: it declares no state or behaviour of its own.
 */
package com.dalberen.hp.sahyogtravel.session;

public class UserSession {
}
