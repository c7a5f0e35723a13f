/*
 * Stand-in for the eGovFrame service base class of the same name, which no registry here serves.
 * Written from this project's callers alone: six services extend it and none calls a member of it,
 * so it is an empty abstract base.
 */
package egovframework.rte.fdl.cmmn;

/**
 * Empty here, unlike the eGovFrame class, which carries processException and leaveaTrace helpers.
 */
public abstract class EgovAbstractServiceImpl {
}
