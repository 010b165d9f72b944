/*
 * Holds the list of programs that belong to one program group.
 */
package ge.myvideo.hlsstremreader.api.v2.models.epg

import java.util.ArrayList

class ProgramGroupRelationShipsData(val data: ArrayList<Program>)
