/*
 * Empty holder class with no members.
 */
package EvlaVan.Utilities;

public class Helpers {

}
