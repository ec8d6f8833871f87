package ij.util;

/** A pool of work threads; here only the type that WorkThreadProgressListener reports about. */
public class WorkThreadPool {
}
