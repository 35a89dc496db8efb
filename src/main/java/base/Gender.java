/*
 * Friend gender, where UNKNOWN also means leave unchanged during updates.
 */
package base;

public enum Gender 
{
	MALE,FEMALE,UNKNOWN;
}
