/*
 * Signals that the EPG search filter dialog should show; it carries no data.
 */
package ge.myvideo.hlsstremreader.api.bus.events

class SearchEPGShowFilterDialog
