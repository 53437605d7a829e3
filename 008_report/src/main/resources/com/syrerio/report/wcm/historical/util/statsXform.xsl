<?xml version="1.0" encoding="UTF-8"?>
<!--
  Common part of the report transforms, included by apacheXform, iisXform, systemXform and
  websphereXform, which set $metrics (" name name ... "). The parameter $stats names the
  statistics to add (" AVG MIN MAX "). Every column is copied; for each metric column with
  numeric cells, one-cell columns stats-avg-, stats-min- and stats-max-<metric> follow, stamped
  with the time of the first numeric cell.
-->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="xml" encoding="UTF-8" indent="no"/>
  <xsl:param name="stats" select="' AVG MIN MAX '"/>

  <xsl:template match="/queryresults">
    <queryresults id="{@id}">
      <xsl:copy-of select="column"/>
      <xsl:for-each select="column[contains($metrics, concat(' ', @id, ' '))]">
        <xsl:variable name="values" select="cell[number(.) = number(.)]"/>
        <xsl:if test="$values">
          <xsl:if test="contains($stats, ' AVG ')">
            <xsl:call-template name="stat">
              <xsl:with-param name="name" select="concat('stats-avg-', @id)"/>
              <xsl:with-param name="timestamp" select="$values[1]/@timestamp"/>
              <xsl:with-param name="value" select="sum($values) div count($values)"/>
            </xsl:call-template>
          </xsl:if>
          <xsl:if test="contains($stats, ' MIN ')">
            <xsl:call-template name="stat">
              <xsl:with-param name="name" select="concat('stats-min-', @id)"/>
              <xsl:with-param name="timestamp" select="$values[1]/@timestamp"/>
              <xsl:with-param name="value">
                <xsl:for-each select="$values">
                  <xsl:sort select="." data-type="number" order="ascending"/>
                  <xsl:if test="position() = 1"><xsl:value-of select="number(.)"/></xsl:if>
                </xsl:for-each>
              </xsl:with-param>
            </xsl:call-template>
          </xsl:if>
          <xsl:if test="contains($stats, ' MAX ')">
            <xsl:call-template name="stat">
              <xsl:with-param name="name" select="concat('stats-max-', @id)"/>
              <xsl:with-param name="timestamp" select="$values[1]/@timestamp"/>
              <xsl:with-param name="value">
                <xsl:for-each select="$values">
                  <xsl:sort select="." data-type="number" order="descending"/>
                  <xsl:if test="position() = 1"><xsl:value-of select="number(.)"/></xsl:if>
                </xsl:for-each>
              </xsl:with-param>
            </xsl:call-template>
          </xsl:if>
        </xsl:if>
      </xsl:for-each>
    </queryresults>
  </xsl:template>

  <xsl:template name="stat">
    <xsl:param name="name"/>
    <xsl:param name="timestamp"/>
    <xsl:param name="value"/>
    <column id="{$name}" type="NUMBER" population="1"><cell id="{$name}" timestamp="{$timestamp}"><xsl:value-of select="$value"/></cell></column>
  </xsl:template>
</xsl:stylesheet>
