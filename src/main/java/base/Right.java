/*
 * User permission levels, declared from lowest to highest.
 */
package base;

/**
 * 用户权限：ANONYMOUS:匿名用户；USER：普通用户；ADMIN:最高权限用户。
 */
public enum Right
{
	ANONYMOUS,USER,ADMIN;
}
