/*
 * Carries the changed EPG search query, which may be null.
 */
package ge.myvideo.hlsstremreader.api.bus.events

class SearchEPGQueryChangeEvent(val query:String?)
