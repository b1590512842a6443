/*
 * Declares an empty class with no fields or methods.
 */
package org.tordeno.volunteer.bean;

public class HomeList {
}
