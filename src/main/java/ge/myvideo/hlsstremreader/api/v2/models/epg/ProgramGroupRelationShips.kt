/*
 * Relationship block of a program group, pointing at its program items.
 */
package ge.myvideo.hlsstremreader.api.v2.models.epg

class ProgramGroupRelationShips(val items: ProgramGroupRelationShipsData)
